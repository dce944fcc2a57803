/*
 * Builds a string of initials: each Chinese character becomes the first letter of its Pinyin
 * reading, and every other character is kept unchanged.
 */
package com.wg.fang.http.sharedPreferences;

import com.github.promeg.pinyinhelper.Pinyin;

//汉字转换为汉语拼音首字母
public class ChineseInital {
    public static String getAllFirstLetter(String string) {
        // Null or whitespace-only input gives an empty string, but " a" keeps its space, because
        // only this check trims.
        if (string == null || string.trim().length() == 0) {
            return "";
        }
        String _string = "";
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            if (Pinyin.isChinese(c)) {
                String pinyinStr = Pinyin.toPinyin(c);
                _string += pinyinStr.charAt(0);
            } else {
                _string += c;
            }
        }
        return _string;
    }
}
