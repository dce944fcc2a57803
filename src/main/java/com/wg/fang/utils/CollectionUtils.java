/*
 * Set difference on picked media: returns, in original order, every item of original whose path
 * matches no path in newly. Duplicates within original are kept.
 */
package com.wg.fang.utils;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class CollectionUtils {

    public static ArrayList<LocalMedia> subtract(List<LocalMedia> original, List<LocalMedia> newly) {
        ArrayList<LocalMedia> results = new ArrayList<>();
        for (LocalMedia ori : original) {
            boolean exist = false;
            for (LocalMedia newLy : newly) {
                if (ori.getPath().equals(newLy.getPath())) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                results.add(ori);
            }
        }
        return results;
    }
}
