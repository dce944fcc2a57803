// Stand-in for Luban's CompressionPredicate: decides per path whether the image is compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
