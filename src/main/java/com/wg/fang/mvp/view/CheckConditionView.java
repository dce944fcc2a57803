/*
 * Callbacks that hand the chosen ClassInfo for each filter category back to the implementing view.
 */
package com.wg.fang.mvp.view;

import com.wg.fang.http.entity.member.ClassInfo;

public interface CheckConditionView {
    void checkTypedReturn(ClassInfo classInfo);

    void checkAreaReturn(ClassInfo classInfo);

    void checkSortReturn(ClassInfo classInfo);

    void checkPriceReturn(ClassInfo classInfo);

    /**
     * This overload of checkSortReturn carries four ClassInfo selections at once, and an
     * implementer must provide both versions.
     */
    void checkSortReturn(ClassInfo oneClassInfo, ClassInfo twoClassInfo, ClassInfo threeClassInfo, ClassInfo fourClassInfo);
}
