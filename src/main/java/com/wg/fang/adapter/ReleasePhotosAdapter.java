/*
 * Drives a photo grid in which each ReleasePhotoEntity is shown in one of three states decided by
 * its url and path. An entity with neither is the add slot, one with only a local path is a photo
 * that is uploading or has failed, and one with a url is an uploaded photo that can be marked as
 * cover. Add, delete, retry, view and cover actions are all forwarded by row position to
 * SelectPhotoView. The adapter itself never changes the list or any entity, so the callback side
 * must update entities and refresh the adapter for a row to move between states.
 */
package com.wg.fang.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.wg.fang.R;
import com.wg.fang.http.entity.member.ReleasePhotoEntity;
import com.wg.fang.http.util.ToastUtil;
import com.wg.fang.mvp.view.SelectPhotoView;
import com.wg.fang.utils.DrawableUtil;

import java.util.List;

public class ReleasePhotosAdapter extends RecyclerView.Adapter<ReleasePhotosAdapter.DevelopViewHolder> {

    private Context context;
    /**
     * Held by reference from the caller; every position reported by the click handlers indexes
     * into this same list.
     */
    private List<ReleasePhotoEntity> mineTermEntities;
    private LayoutInflater layoutInflater;
    private SelectPhotoView housePhotoView;

    public ReleasePhotosAdapter(Context context, List<ReleasePhotoEntity> mineTermEntities, SelectPhotoView housePhotoView) {
        this.context = context;
        this.mineTermEntities = mineTermEntities;
        this.housePhotoView = housePhotoView;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ReleasePhotosAdapter.DevelopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_set_default_cover, null);
        return new ReleasePhotosAdapter.DevelopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DevelopViewHolder holder, int position) {
        ReleasePhotoEntity photoEntity = mineTermEntities.get(position);
        // The url is tested first, so an entity that has both a url and a path is shown as
        // uploaded and its local path is ignored.
        if (TextUtils.isEmpty(photoEntity.getUrl())) {
            if (TextUtils.isEmpty(photoEntity.getPath())) {
                // Add slot: only the plus image shows, and the cover box is INVISIBLE rather than
                // GONE, so it still takes up its space in the row.
                holder.photo_rl.setVisibility(View.GONE);
                holder.add_iv.setVisibility(View.VISIBLE);
                holder.set_default_cb.setVisibility(View.INVISIBLE);
            } else {
                holder.photo_rl.setVisibility(View.VISIBLE);
                holder.add_iv.setVisibility(View.GONE);
                // A photo without a url cannot be made the cover yet, so the box stays hidden
                // until the upload gives it a url.
                holder.set_default_cb.setVisibility(View.INVISIBLE);
                // Failed upload: the cover box is taken out of the layout and the overlay shows
                // the retry icon, whose tap asks for this position to be uploaded again.
                if (photoEntity.isFail()) {
                    holder.set_default_cb.setVisibility(View.GONE);
                    holder.re_upload_iv.setVisibility(View.VISIBLE);
                    holder.re_upload_iv.setImageResource(R.drawable.icon_re_upload);
                    holder.photo_iv.setImageURI(Uri.parse("file://" + photoEntity.getPath()));
                } else {
                    // Still uploading: the overlay first gets a static progress icon, and then
                    // Glide loads the animated gif into the same view, which replaces the icon
                    // once it is ready.
                    holder.re_upload_iv.setVisibility(View.VISIBLE);
                    holder.re_upload_iv.setImageResource(R.drawable.icon_upload_progress);
                    Glide.with(context).asGif().load(R.drawable.gif_upload_img).into(holder.re_upload_iv);
                }
                holder.photo_iv.setImageURI(Uri.parse("file://" + photoEntity.getPath()));
            }
        } else {
            holder.photo_rl.setVisibility(View.VISIBLE);
            holder.add_iv.setVisibility(View.GONE);
            holder.set_default_cb.setVisibility(View.VISIBLE);
            // Uploaded: the retry overlay is removed, the cover box reflects isCover, and the
            // image is loaded from the url at 145 by 145.
            holder.re_upload_iv.setVisibility(View.GONE);
            if (photoEntity.isCover()) {
                holder.set_default_cb.setChecked(true);
            } else {
                holder.set_default_cb.setChecked(false);
            }
            DrawableUtil.ImgLoadUrl(holder.photo_iv, photoEntity.getUrl(), 145, 145, false, null);
        }
    }

    @Override
    public int getItemCount() {
        return mineTermEntities.size();
    }

    class DevelopViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout photo_rl;
        /**
         * delete_iv gets only a click listener; binding never changes its visibility, so the
         * layout alone decides when it shows.
         */
        ImageView photo_iv, delete_iv, re_upload_iv, add_iv;
        CheckBox set_default_cb;

        public DevelopViewHolder(View itemView) {
            super(itemView);
            photo_rl = (RelativeLayout) itemView.findViewById(R.id.photo_rl);
            photo_iv = (ImageView) itemView.findViewById(R.id.photo_iv);
            delete_iv = (ImageView) itemView.findViewById(R.id.delete_iv);
            re_upload_iv = (ImageView) itemView.findViewById(R.id.re_upload_iv);
            add_iv = (ImageView) itemView.findViewById(R.id.add_iv);
            set_default_cb = (CheckBox) itemView.findViewById(R.id.set_default_cb);
            // Listeners are set once per holder and read getLayoutPosition at click time, so a
            // recycled holder reports the row it shows now.
            add_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    housePhotoView.checkPhoto();
                }
            });
            delete_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    housePhotoView.deletePhoto(getLayoutPosition());
                }
            });
            re_upload_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The "re-uploading" toast is shown before the callback, so it appears
                    // whatever the callback then does.
                    ToastUtil.showShortToast("正在重新上传...");
                    housePhotoView.reUploadPhoto(getLayoutPosition());
                }
            });
            photo_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    housePhotoView.lookForPhoto(getLayoutPosition());
                }
            });
            // The box toggles itself on tap; the cover choice only lasts if the callback updates
            // isCover and the rows are rebound.
            set_default_cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    housePhotoView.checkCoverReturn(getLayoutPosition());
                }
            });
        }
    }

}
