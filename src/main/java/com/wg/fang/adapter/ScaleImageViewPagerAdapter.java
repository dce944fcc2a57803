/*
 * Pages full screen through ReleasePhotoEntity images inside ScaleImageViewPopupWindow, with one
 * zoomable PhotoView per page loaded from each entity's url. When the last entity has an empty url
 * it is left out of the count, so a trailing entry with no url, such as an add slot, never becomes
 * a page. Each page is built fresh in instantiateItem and removed in destroyItem. A tap on any
 * page dismisses the popup.
 */
package com.wg.fang.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.luck.picture.lib.photoview.PhotoView;
import com.wg.fang.R;
import com.wg.fang.http.entity.member.ReleasePhotoEntity;
import com.wg.fang.utils.DrawableUtil;
import com.wg.fang.view.popupwindow.ScaleImageViewPopupWindow;

import java.util.List;

public class ScaleImageViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<ReleasePhotoEntity> mineTermEntities;
    private ScaleImageViewPopupWindow scaleImageViewPopupWindow;

    public ScaleImageViewPagerAdapter(Context context, List<ReleasePhotoEntity> mineTermEntities, ScaleImageViewPopupWindow scaleImageViewPopupWindow) {
        this.mContext = context;
        this.scaleImageViewPopupWindow = scaleImageViewPopupWindow;
        this.mineTermEntities = mineTermEntities;
    }

    /**
     * 集合数量
     * @return
     */
    @Override
    public int getCount() {
        // Only the last entry is checked: with 4 entries where the last has no url the count is 3,
        // and earlier entries without a url are still paged; an empty list is not allowed, since
        // get(-1) throws.
        if (TextUtils.isEmpty(mineTermEntities.get(mineTermEntities.size() - 1).getUrl())) {
            return mineTermEntities.size() - 1;
        }
        return mineTermEntities.size();
    }

    /**
     * 初始化组件方法
     * @param container
     * @param position
     * @return
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Each page inflates a new view with no parent, adds it to the container here and loses it
        // in destroyItem, so page views are never reused.
        View itemView = View.inflate(mContext, R.layout.item_scale_imageview, null);
        PhotoView photoView = (PhotoView) itemView.findViewById(R.id.img);
        DrawableUtil.ImgLoadUrl(photoView, mineTermEntities.get(position).getUrl());
        container.addView(itemView);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scaleImageViewPopupWindow.dismiss();
            }
        });
        // The page view itself is returned as the key object, which is why isViewFromObject can
        // compare by identity.
        return itemView;
    }

    /**
     * 销毁组件方法
     * @param container
     * @param position
     * @param object
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the view that instantiateItem added, since the key object is that view.
        container.removeView((View) object);
    }

    /**
     * object 表示的是instantiateItem方法的返回值
     * @param view
     * @param object
     * @return
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
