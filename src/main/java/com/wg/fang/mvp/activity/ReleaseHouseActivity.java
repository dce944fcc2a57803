/*
 * Screen for filling in and submitting a house listing: a new one, or an existing one loaded for
 * editing when a sticky ReleaseHouseType event supplies a non-zero id. onCreate asks the presenter
 * to load the form for that id, and initRequestReturn stores the entity that comes back; its form
 * supplies the type, direction and renovation options and, when editing, the values to prefill.
 * Photos picked in onActivityResult go into mineTermEntities and selectList, which are kept in
 * step, and each new local file is uploaded; the upload callbacks either fill in its URL or mark
 * it failed. saveClick validates the fields, gathers them with the uploaded URLs and cover into
 * releaseHouseInfo, and passes it to the presenter; submitSuccess then notifies other screens and
 * closes this one.
 */
package com.wg.fang.mvp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.wg.fang.R;
import com.wg.fang.adapter.ReleaseHouseTypeAdapter;
import com.wg.fang.adapter.ReleasePhotosAdapter;
import com.wg.fang.app.FangApplication;
import com.wg.fang.http.entity.member.AccountUpdateEvenBus;
import com.wg.fang.http.entity.member.ClassInfo;
import com.wg.fang.http.entity.member.EventBusDialogHintEntity;
import com.wg.fang.http.entity.member.ExecuteResult;
import com.wg.fang.http.entity.member.FreshRequestEntity;
import com.wg.fang.http.entity.member.LoginEvenbusEntity;
import com.wg.fang.http.entity.member.NewReleaseTab;
import com.wg.fang.http.entity.member.ReleaseHouseEntity;
import com.wg.fang.http.entity.member.ReleaseHouseInfo;
import com.wg.fang.http.entity.member.ReleaseHouseType;
import com.wg.fang.http.entity.member.ReleaseLocationEntity;
import com.wg.fang.http.entity.member.ReleaseOldHouseSuccess;
import com.wg.fang.http.entity.member.ReleasePhotoEntity;
import com.wg.fang.http.util.ToastUtil;
import com.wg.fang.mvp.baseActivity.SwipeActivity;
import com.wg.fang.mvp.presenter.ReleaseHousePresenter;
import com.wg.fang.mvp.presenter.ReleaseHousePresenterImpl;
import com.wg.fang.mvp.view.ReleaseHousePhotoView;
import com.wg.fang.utils.CollectionUtils;
import com.wg.fang.utils.PhotoUtils;
import com.wg.fang.utils.recycleView.DividerLinearItemDecoration;
import com.wg.fang.utils.recycleView.ScrollGridLayoutManager;
import com.wg.fang.utils.upload.AliUploadUtils;
import com.wg.fang.view.ClearableEditText;
import com.wg.fang.view.popupwindow.ConditionPopupWindow;
import com.wg.fang.view.popupwindow.ScaleImageViewPopupWindow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReleaseHouseActivity extends SwipeActivity implements ReleaseHousePhotoView {
    @BindView(R.id.toolbar_comm)        Toolbar                 toolbar;
    @BindView(R.id.title_tv)            TextView                titleTv;
    @BindView(R.id.bt_edit)             TextView                editBt;
    @BindView(R.id.photos_rv)           RecyclerView            photos_rv;
    @BindView(R.id.house_name_et)        ClearableEditText         mHouseNameEt;
    @BindView(R.id.house_address_et)    ClearableEditText           mHouseAddressEt;
    @BindView(R.id.location_tv)         TextView                location_tv;
    @BindView(R.id.room_et)             EditText               mRoomEt;
    @BindView(R.id.ting_et)             EditText                mTingEt;
    @BindView(R.id.wei_et)              EditText                mWeiEt;
    @BindView(R.id.area_et)             ClearableEditText         mAreaEt;
    @BindView(R.id.price_et)            ClearableEditText         mPriceEt;
    @BindView(R.id.current_floor_et)    EditText                mCurrentFloorEt;
    @BindView(R.id.sum_floor_et)        EditText                mSumFloorEt;
    @BindView(R.id.direction_tv)        TextView                mDirectionTv;
    @BindView(R.id.decoration_tv)       TextView                mDecorationTv;
    @BindView(R.id.description_et)      ClearableEditText         mDescriptionEt;
    @BindView(R.id.message_title_et)    ClearableEditText         mMessageTitleEt;
    @BindView(R.id.house_type_rv)       RecyclerView            house_type_rv;
    private ReleaseHouseTypeAdapter         releaseHouseTypeAdapter;
    private ReleasePhotosAdapter            releasePhotosAdapter;
    /**
     * Grid data: the photos in display order, followed by one empty entry that is the add slot
     * while fewer than photoSize photos are shown. Uploaded photos carry a URL, local ones a path,
     * and images of a loaded listing only a URL.
     */
    private List<ReleasePhotoEntity>        mineTermEntities          = new ArrayList<>();
    private ReleaseHousePresenter           releaseHousePresenter;
    private ReleaseHouseInfo                releaseHouseInfo          = new ReleaseHouseInfo();

    private ReleaseHouseType releaseHouseType;
    private ReleaseHouseEntity              releaseHouseBean;
    /**
     * Picker selection passed back to the picker. It holds one entry per picked local file plus
     * one empty placeholder per image of a loaded listing, and deletePhoto and onActivityResult
     * keep it in step with mineTermEntities.
     */
    private ArrayList<LocalMedia>           selectList                  = new ArrayList<>();
    /**
     * Most photos the grid holds. When this many are shown, the trailing add slot is removed.
     */
    public   static int                     photoSize                 = 6;
    /**
     * Index of the chosen option in the form's type, direction or renovation list, with -1 meaning
     * nothing chosen yet.
     */
    private int                             typeCheckPosition         = -1;
    private int                             directionCheckPosition    = -1;
    private int                             renovationCheckPosition   = -1;
    private ConditionPopupWindow            directionPopupWindow;
    private ConditionPopupWindow            renovationPopupWindow;
    private Uri resultUri;
    /**
     * Both coordinates at 0 mean no location has been picked; saveClick rejects that case.
     */
    private double                          Longitude                 = 0;
    private double                          Latitude                  = 0;
    /**
     * 0 means a new listing. A non-zero value comes from a sticky ReleaseHouseType and makes
     * initRequestReturn prefill the form.
     */
    private int                             id                        = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_house);
        ButterKnife.bind(this);
        // initView runs before the presenter is created, so the photo adapter already exists when
        // the load result arrives.
        initView();
        releaseHousePresenter = new ReleaseHousePresenterImpl(this, this);
        // Loads the form options, and for a non-zero id the listing itself; initRequestReturn
        // receives the result.
        releaseHousePresenter.oldHouseInit(id);
    }
    @Override
    public void initView() {
        initToolBar(toolbar, titleTv, editBt, "发布房源", false, "");
        // empty entry acts as the "add photo" slot at the end of the grid
        ReleasePhotoEntity entity = new ReleasePhotoEntity();
        mineTermEntities.add(entity);
        releasePhotosAdapter = new ReleasePhotosAdapter(context, mineTermEntities, this);
        ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(context, 3);
        layoutManager.setScrollEnabled(false);
        photos_rv.setLayoutManager(layoutManager);
        photos_rv.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayout.VERTICAL, R.drawable.line_white_10));
        photos_rv.setAdapter(releasePhotosAdapter);
    }
    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast. Only when
     * all checks pass does it copy the inputs into releaseHouseInfo and submit.
     */
    @OnClick(R.id.save_bt)
    void saveClick() {
        String houseName = mHouseNameEt.getText().toString();
        String houseAddressEt = mHouseAddressEt.getText().toString();
        String roomEt = mRoomEt.getText().toString();
        String tingEt = mTingEt.getText().toString();
        String weiEt = mWeiEt.getText().toString();
        String areaEt = mAreaEt.getText().toString();
        String priceEt = mPriceEt.getText().toString();
        String currentFloorEt = mCurrentFloorEt.getText().toString();
        String sumFoorEt = mSumFloorEt.getText().toString();
        String directionTv = mDirectionTv.getText().toString();
        String decorationTv = mDecorationTv.getText().toString();
        String descriptionEt = mDescriptionEt.getText().toString();
        String messageTitleEt = mMessageTitleEt.getText().toString();


        if (TextUtils.isEmpty(houseName)){
            ToastUtil.showShortToast("请填写小区名称");
            return;
        }
        if (TextUtils.isEmpty(houseAddressEt)){
            ToastUtil.showShortToast("请填写地址");
            return;
        }
        // Exactly 0,0 counts as no location, because that is the starting value of both fields.
        if (0==Longitude&&0==Latitude){
            ToastUtil.showShortToast("请选择小区位置");
            return;
        }
        // typeCheckPosition is only set by checkTypeReturn or initRequestReturn, both of which
        // need releaseHouseBean, so passing this check means the form has loaded.
        if (-1==typeCheckPosition){
            ToastUtil.showShortToast("请选择类型");
            return;
        }
        if (TextUtils.isEmpty(roomEt)
                ||TextUtils.isEmpty(tingEt)
                ||TextUtils.isEmpty(weiEt)
        ){
            ToastUtil.showShortToast("请填写户型");
            return;
        }
        if (TextUtils.isEmpty(areaEt)){
            ToastUtil.showShortToast("请填写面积");
            return;
        }
        if (TextUtils.isEmpty(priceEt)){
            ToastUtil.showShortToast("请填写价格");
            return;
        }

        if (TextUtils.isEmpty(messageTitleEt)) {
            ToastUtil.showShortToast("请填写信息标题");
            return;
        }
        if (TextUtils.isEmpty(messageTitleEt)) {
            ToastUtil.showShortToast("请填写信息标题");
            return;
        }
        // Rejects an item count of one or less.
        if (releasePhotosAdapter.getItemCount()<=1){
            ToastUtil.showShortToast("图片至少上传一张");
            return;
        }

        if (TextUtils.isEmpty(descriptionEt)){
            ToastUtil.showShortToast("请填写详细描述");
            return;
        }


        releaseHouseInfo.setName(houseName);
        releaseHouseInfo.setAddress(houseAddressEt);
        // The stored classification is the option's name, not its index. initRequestReturn maps it
        // back to an index by the same name.
        releaseHouseInfo.setClassify(releaseHouseBean.getForm().getDefineTyped().get(typeCheckPosition).getName());
        releaseHouseInfo.setRoom(Integer.valueOf(roomEt));
        releaseHouseInfo.setHall(Integer.valueOf(tingEt));
        releaseHouseInfo.setToilet(Integer.valueOf(weiEt));
        releaseHouseInfo.setArea(Double.valueOf(areaEt));
        releaseHouseInfo.setTotal(Double.valueOf(priceEt));
        // Floor fields are optional and default to 0; initRequestReturn shows 0 as an empty field.
        releaseHouseInfo.setFloors(TextUtils.isEmpty(sumFoorEt)?0: Integer.valueOf(sumFoorEt));
        releaseHouseInfo.setFloor(TextUtils.isEmpty(currentFloorEt)?0: Integer.valueOf(currentFloorEt));
        // The label text is sent only after a choice has been made, so the view's initial text is
        // never sent.
        releaseHouseInfo.setDirection(directionCheckPosition==-1?"":directionTv);
        releaseHouseInfo.setRenovation(renovationCheckPosition==-1?"":decorationTv);
        releaseHouseInfo.setTitle(messageTitleEt);
        // imgs() must run before the cover check below, because it resets the cover and sets it
        // again from the grid.
        releaseHouseInfo.setImages(imgs());
        releaseHouseInfo.setIntro(descriptionEt);
        releaseHouseInfo.setInfoState(1);
        // The cover is empty when no photo is marked as cover, or when the marked one has no URL
        // yet because it is still uploading or its upload failed.
        if (TextUtils.isEmpty(releaseHouseInfo.getCover())){
            ToastUtil.showShortToast("请设置封面图");
            return;
        }
        // Without a nickname the form is not sent. The account screen opens with a sticky event
        // naming the field to edit, and the user has to press save again.
        if (TextUtils.isEmpty(FangApplication.userEntity.getUserInfo().getNickName())){
            EventBus.getDefault().postSticky(new AccountUpdateEvenBus("NickName","姓名修改",""));
            startActivity(new Intent(context, AccountUpdateActivity.class));
            ToastUtil.showShortToast("需填写用户姓名，方便后续联系");
            return;
        }
        releaseHousePresenter.submitForm(releaseHouseInfo);
    }
    /**
     * Collects the URLs of uploaded photos in grid order and sets the cover to the URL of the one
     * marked as cover. For example, with A uploaded and marked cover, B still uploading, and the
     * add slot, it returns [A] and the cover becomes A.
     */
    public ArrayList<String> imgs(){
        // Cleared first, so a cover from an earlier call or from the loaded listing does not
        // remain when no uploaded photo is marked.
        releaseHouseInfo.setCover("");
        ArrayList<String> images=new ArrayList<>();
        for (int i = 0; i < mineTermEntities.size(); i++) {
            // Entries without a URL are skipped: the add slot, and local files not yet uploaded or
            // whose upload failed.
            if (!TextUtils.isEmpty(mineTermEntities.get(i).getUrl())) {
                if (mineTermEntities.get(i).isCover()){
                    releaseHouseInfo.setCover(mineTermEntities.get(i).getUrl());
                }
                images.add(mineTermEntities.get(i).getUrl());
            }
        }
        return images;
    }
    /**
     * All three choices need the loaded form. Until it has arrived, a hint screen is shown
     * instead.
     */
    @OnClick({R.id.location_ly,R.id.direction_ly,R.id.renovation_ly})
    void layoutClick(LinearLayout linearLayout){
        if (null == releaseHouseBean || releaseHouseBean.getForm() == null) {
            EventBus.getDefault().postSticky(new EventBusDialogHintEntity("ReleaseHouseActivity"));
            startActivity(new Intent(context, DialogHintActivity.class));
            return;
        }
        switch (linearLayout.getId()){
            case R.id.location_ly:
                // Opens the location picker with the current coordinates. The result comes back in
                // onEvent as a ReleaseLocationEntity tagged with this screen's name.
                EventBus.getDefault().postSticky(new ReleaseLocationEntity(Longitude,Latitude,"ReleaseHouseActivity"));
                startActivity(new Intent(context, LocationLnlantActivity.class));
                break;
            case R.id.direction_ly:
                // Each popup is built once from the form's option list and then reused.
                if (null != directionPopupWindow) {
                    directionPopupWindow.showAsDropDown(toolbar);
                } else {
                    directionPopupWindow = new ConditionPopupWindow(context, releaseHouseBean.getForm().getDefineDirection(), this, "direction");
                    directionPopupWindow.showAsDropDown(toolbar);
                }
                break;
            case R.id.renovation_ly:
                if (null != renovationPopupWindow) {
                    renovationPopupWindow.showAsDropDown(toolbar);
                } else {
                    renovationPopupWindow = new ConditionPopupWindow(context, releaseHouseBean.getForm().getDefineRenovation(), this, "renovation");
                    renovationPopupWindow.showAsDropDown(toolbar);
                }
                break;

        }
    }
    /**
     * Moves focus from any text field to the photo grid, then opens the picker with the current
     * selection.
     */
    @Override
    public void checkPhoto() {
        photos_rv.setFocusable(true);
        photos_rv.setFocusableInTouchMode(true);
        photos_rv.requestFocusFromTouch();
        PhotoUtils.checkPhotoFragment(this, true, selectList, false, false);
    }

    /**
     * When the grid is full, it appends the add slot before removing, so it stays at the end. For
     * example, with six photos and position 2, the list grows to 7, entry 2 is removed, and five
     * photos plus the slot remain.
     */
    @Override
    public void deletePhoto(int position) {
        // grid was full without the "add" slot (its last entry is a photo, uploaded or not);
        // restore it before removing an item
        if (mineTermEntities.size() == photoSize) {
            if (null != mineTermEntities.get(photoSize - 1).getUrl() || null != mineTermEntities.get(photoSize - 1).getPath()) {
                ReleasePhotoEntity entity = new ReleasePhotoEntity();
                mineTermEntities.add(entity);
            }
        }
        // The slot added above goes at the end, so position still points at the tapped entry.
        // An image of the listing being edited has a URL but no path: it goes with one of the
        // picker's empty placeholders, so the picker still counts the images left.
        if (TextUtils.isEmpty(mineTermEntities.get(position).getPath())) {
            for (int i = 0; i < selectList.size(); i++) {
                if (TextUtils.isEmpty(selectList.get(i).getPath())) {
                    selectList.remove(i);
                    break;
                }
            }
            mineTermEntities.remove(position);
            releasePhotosAdapter.notifyDataSetChanged();
            return;
        }
        // A local photo is matched to its picker entry by the same path that was used to create
        // it: the crop path if cropped, otherwise the compressed path if there is one, otherwise
        // the original path.
        Iterator<LocalMedia> iterator = selectList.iterator();
        while (iterator.hasNext()) {
            LocalMedia localMedia = iterator.next();
            if (localMedia.isCut()) {
                if (localMedia.getCutPath().equals(mineTermEntities.get(position).getPath())) {
                    iterator.remove();
                }
            } else {
                if (TextUtils.isEmpty(localMedia.getCompressPath())) {
                    if (localMedia.getPath().equals(mineTermEntities.get(position).getPath())) {
                        iterator.remove();
                    }
                } else {
                    if (localMedia.getCompressPath().equals(mineTermEntities.get(position).getPath())) {
                        iterator.remove();
                    }
                }
            }
        }
        // Removal happens only after the selectList scan, because that scan reads the path of the
        // entry at position.
        mineTermEntities.remove(position);
        releasePhotosAdapter.notifyDataSetChanged();
    }

    /**
     * Only one photo is the cover: all flags are cleared, then the chosen one is set.
     */
    @Override
    public void checkCoverReturn(int position) {
        for (int i = 0; i < mineTermEntities.size(); i++) {
            mineTermEntities.get(i).setCover(false);
        }
        mineTermEntities.get(position).setCover(true);
        releasePhotosAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the failed mark and uploads the same local path again; the callbacks below find the
     * entry by that path.
     */
    @Override
    public void reUploadPhoto(int position) {
        mineTermEntities.get(position).setFail(false);
        releasePhotosAdapter.notifyDataSetChanged();
        AliUploadUtils.initConfig(this, mineTermEntities.get(position).getPath());
    }

    @Override
    public void uploadProgress(final String filePath, float progress) {
        Log.d("PutObject", "上传中路径: " + filePath + "\n进度: " + progress + "%");
    }

    /**
     * Finds the grid entry whose local path equals the uploaded path and stores its remote URL,
     * which imgs() later collects.
     */
    @Override
    public void uploadSuccess(final String startpath, String endPath) {
        // The list and the adapter are changed only on the UI thread, whichever thread delivers
        // this callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mineTermEntities.size(); i++) {
                    ReleasePhotoEntity photoEntity = mineTermEntities.get(i);
                    if (!TextUtils.isEmpty(photoEntity.getPath())) {
                        // Stops at the first entry with this path.
                        if (photoEntity.getPath().equals(startpath)) {
                            mineTermEntities.get(i).setUrl(endPath);
                            mineTermEntities.get(i).setFail(false);
                            break;
                        }
                    }
                }
                releasePhotosAdapter.notifyDataSetChanged();
            }
        });
        Log.d("PutObject", "上传成功过路径: " + startpath + "\nurl:" + endPath);
    }

    /**
     * Marks each entry with this local path as failed. Its URL stays unset, so imgs() leaves it
     * out until reUploadPhoto succeeds.
     */
    @Override
    public void uploadFailure(final String filePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShortToast("图片上传失败，请查看");
                for (int i = 0; i < mineTermEntities.size(); i++) {
                    ReleasePhotoEntity photoEntity = mineTermEntities.get(i);
                    if (!TextUtils.isEmpty(photoEntity.getPath())) {
                        if (photoEntity.getPath().equals(filePath)) {
                            mineTermEntities.get(i).setFail(true);
                        }
                    }
                }
                releasePhotosAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Shows the whole grid list in a popup, starting at the tapped position.
     */
    @Override
    public void lookForPhoto(int position) {
        ScaleImageViewPopupWindow scaleImageViewPopupWindow = new ScaleImageViewPopupWindow
                (context, mineTermEntities, position);
        scaleImageViewPopupWindow.showAsDropDown(toolbar);
    }

    /**
     * Stores the loaded form, whose lists back the type grid and the direction and renovation
     * popups. When editing (id not 0) it fills every field and the photo grid from it before
     * building the type grid.
     */
    @Override
    public void initRequestReturn(ReleaseHouseEntity entity) {
        this.releaseHouseBean=entity;
        if (0!=id){
            // The JSON round trip copies the form's fields into a new ReleaseHouseInfo by field
            // name, replacing the empty object created with this screen.
            String userInfoStr = new Gson().toJson(this.releaseHouseBean.getForm());
            releaseHouseInfo = new Gson().fromJson(userInfoStr, ReleaseHouseInfo.class);
            // The option lists are cleared so they are not carried in the object later passed to
            // submitForm.
            releaseHouseInfo.setDefineDirection(null);
            releaseHouseInfo.setDefineRenovation(null);
            releaseHouseInfo.setDefineTyped(null);
            mHouseNameEt.setText(releaseHouseInfo.getName());
            mHouseAddressEt.setText(releaseHouseInfo.getAddress());
            Longitude=releaseHouseInfo.getLng();
            Latitude=releaseHouseInfo.getLat();
            // Same "lng,lat" text that onEvent writes after a location pick.
            location_tv.setText(Longitude+","+Latitude);
            // Matches the saved classification by name, checks that option and records its index,
            // so saveClick can pass its type check without a new tap.
            for (int i = 0; i < releaseHouseBean.getForm().getDefineTyped().size(); i++) {
                if (releaseHouseInfo.getClassify().equals(releaseHouseBean.getForm().getDefineTyped().get(i).getName())){
                    releaseHouseBean.getForm().getDefineTyped().get(i).setCheck(true);
                    typeCheckPosition=i;
                    break;
                }
            }
            // Values of 0 or less show as an empty field. The ternary yields an Object that is
            // turned into text, so a room of 3 shows as "3" and an area of 90.0 as "90.0".
            mRoomEt.setText((releaseHouseInfo.getRoom()>0?releaseHouseInfo.getRoom():"")+"");
            mTingEt.setText((releaseHouseInfo.getHall()>0?releaseHouseInfo.getHall():"")+"");
            mWeiEt.setText((releaseHouseInfo.getToilet()>0?releaseHouseInfo.getToilet():"")+"");
            mAreaEt.setText((releaseHouseInfo.getArea()>0?releaseHouseInfo.getArea():"")+"");
            mPriceEt.setText((releaseHouseInfo.getTotal()>0?releaseHouseInfo.getTotal():"")+"");
            mCurrentFloorEt.setText((0==releaseHouseInfo.getFloor()?"":releaseHouseInfo.getFloor())+"");
            mSumFloorEt.setText((0==releaseHouseInfo.getFloors()?"":releaseHouseInfo.getFloors())+"");
            for (int i = 0; i < releaseHouseBean.getForm().getDefineDirection().size(); i++) {
                if (releaseHouseInfo.getDirection().equals(releaseHouseBean.getForm().getDefineDirection().get(i).getName())){
                    releaseHouseBean.getForm().getDefineDirection().get(i).setCheck(true);
                    directionCheckPosition=i;
                    break;
                }
            }
            mDirectionTv.setText(releaseHouseInfo.getDirection());
            for (int i = 0; i < releaseHouseBean.getForm().getDefineRenovation().size(); i++) {
                if (releaseHouseInfo.getRenovation().equals(releaseHouseBean.getForm().getDefineRenovation().get(i).getName())){
                    releaseHouseBean.getForm().getDefineRenovation().get(i).setCheck(true);
                    renovationCheckPosition=i;
                    break;
                }
            }
            mDecorationTv.setText(releaseHouseInfo.getRenovation());
            mMessageTitleEt.setText(releaseHouseInfo.getTitle());
            mDescriptionEt.setText(releaseHouseInfo.getIntro());

            // Each saved image URL is inserted before the last entry, which is the add slot, so
            // the saved order is kept.
            for (int i = 0; i < releaseHouseInfo.getImages().size(); i++) {
                ReleasePhotoEntity photoEntity = new ReleasePhotoEntity();
                photoEntity.setUrl(releaseHouseInfo.getImages().get(i));
                if (releaseHouseInfo.getCover().equals(photoEntity.getUrl())){
                    photoEntity.setCover(true);
                }
                mineTermEntities.add(mineTermEntities.size() - 1, photoEntity);

                // placeholder so the picker counts already uploaded images
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath("");
                localMedia.setCutPath("");
                localMedia.setCompressPath("");
                localMedia.setChecked(true);
                selectList.add(localMedia);
            }
            // With exactly six saved images the list reaches seven, and the add slot at index
            // photoSize is dropped.
            if (mineTermEntities.size() == photoSize + 1) {
                mineTermEntities.remove(photoSize);
            }
            releasePhotosAdapter.notifyDataSetChanged();


        }

        // Built from the form's type list whose check flags were set above, so a prefilled type
        // shows as selected.
        releaseHouseTypeAdapter=new ReleaseHouseTypeAdapter(context,releaseHouseBean.getForm().getDefineTyped(),this);
        ScrollGridLayoutManager layoutManager1 = new ScrollGridLayoutManager(context, 3);
        layoutManager1.setScrollEnabled(false);
        house_type_rv.setLayoutManager(layoutManager1);
        house_type_rv.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayout.VERTICAL, R.drawable.line_white_10));
        house_type_rv.setAdapter(releaseHouseTypeAdapter);
    }

    /**
     * releaseHouseType is null only for a new listing, which opens the management screen through a
     * sticky NewReleaseTab(1). An edited listing instead posts its list position, id and the
     * result's view.
     */
    @Override
    public void submitSuccess(ExecuteResult executeResult) {
        if (null==releaseHouseType){
            EventBus.getDefault().postSticky(new NewReleaseTab(1));
            startActivity(new Intent(context, MenageHouseActivity.class));
        }else {
            EventBus.getDefault().post(new ReleaseOldHouseSuccess(releaseHouseType.getPosition(), id, executeResult.getView()));
        }
        ToastUtil.showShortToast("发布上线成功");
        // finish() also posts LoginEvenbusEntity(false).
        finish();
    }
    /**
     * Single choice: the previous option is unchecked before the new one is checked. Tapping the
     * checked option again leaves it checked.
     */
    @Override
    public void checkTypeReturn(int position) {
        if (typeCheckPosition==-1){
            typeCheckPosition=position;
            releaseHouseBean.getForm().getDefineTyped().get(position).setCheck(true);
        }else {
            releaseHouseBean.getForm().getDefineTyped().get(typeCheckPosition).setCheck(false);
            releaseHouseBean.getForm().getDefineTyped().get(position).setCheck(true);
            typeCheckPosition=position;
        }
        releaseHouseTypeAdapter.notifyDataSetChanged();
    }
    /**
     * Only the index and the label change. saveClick reads the label text once the index is no
     * longer -1.
     */
    @Override
    public void checkDirectionReturn(int position) {
        directionCheckPosition=position;
        mDirectionTv.setText(releaseHouseBean.getForm().getDefineDirection().get(directionCheckPosition).getName());
    }

    @Override
    public void checkRenovationReturn(int position) {
        renovationCheckPosition=position;
        mDecorationTv.setText(releaseHouseBean.getForm().getDefineRenovation().get(renovationCheckPosition).getName());
    }
    @Override
    public void checkPayTypeReturn(int position) {
    }
    /**
     * The picker returns the whole new selection. It is compared with the previous one, so only
     * removed photos leave the grid and only new ones are uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // This local list hides the field of the same name, so the field is reached as
                // this.selectList.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // An empty result changes nothing, so the grid and the stored selection stay as
                // they were.
                if (selectList.size() == 0) {
                    return;
                }
                // With the arguments in this order, deleteList is taken as media dropped from the
                // old selection and addList as newly picked media. The field is replaced only
                // after both have been computed from it.
                ArrayList<LocalMedia> deleteList = CollectionUtils.subtract(this.selectList, selectList);
                ArrayList<LocalMedia> addList = CollectionUtils.subtract(selectList, this.selectList);
                this.selectList.clear();
                this.selectList.addAll(selectList);
                // Removes grid entries whose local path equals the effective path of a dropped
                // media item. Entries with no path, which are saved images of a loaded listing,
                // are never removed here.
                Iterator<ReleasePhotoEntity> iterator1 = mineTermEntities.iterator();
                while (iterator1.hasNext()) {
                    ReleasePhotoEntity photoEntity = iterator1.next();
                    for (int i = 0; i < deleteList.size(); i++) {
                        LocalMedia localMedia = deleteList.get(i);
                        if (localMedia.isCut()) {
                            if (!TextUtils.isEmpty(photoEntity.getPath())) {
                                if (localMedia.getCutPath().equals(photoEntity.getPath())) {
                                    iterator1.remove();
                                    break;
                                }
                            }
                        } else {
                            if (TextUtils.isEmpty(localMedia.getCompressPath())) {
                                if (!TextUtils.isEmpty(photoEntity.getPath())) {
                                    if (localMedia.getPath().equals(photoEntity.getPath())) {
                                        iterator1.remove();
                                        break;
                                    }
                                }

                            } else {
                                if (!TextUtils.isEmpty(photoEntity.getPath())) {
                                    if (localMedia.getCompressPath().equals(photoEntity.getPath())) {
                                        iterator1.remove();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // Each new photo gets its effective path and a file Uri, and is inserted before
                // the trailing add slot.
                for (LocalMedia localMedia : addList) {
                    ReleasePhotoEntity releasePhotoEntity = new ReleasePhotoEntity();
                    if (localMedia.isCut()) {
                        releasePhotoEntity.setPath(localMedia.getCutPath());
                        releasePhotoEntity.setUri(Uri.parse("file://" + localMedia.getCutPath()));
                    } else {
                        if (TextUtils.isEmpty(localMedia.getCompressPath())) {
                            releasePhotoEntity.setPath(localMedia.getPath());
                            releasePhotoEntity.setUri(Uri.parse("file://" + localMedia.getPath()));
                        } else {
                            releasePhotoEntity.setPath(localMedia.getCompressPath());
                            releasePhotoEntity.setUri(Uri.parse("file://" + localMedia.getCompressPath()));
                        }
                    }
                    mineTermEntities.add(mineTermEntities.size() - 1, releasePhotoEntity);
                }
                // For example, four photos plus the slot is 5 entries; picking two more makes 7,
                // and the slot at index 6 is dropped.
                if (mineTermEntities.size() == photoSize + 1) {
                    mineTermEntities.remove(photoSize);
                }
                releasePhotosAdapter.notifyDataSetChanged();
                // Uploads start after the grid shows the new entries. Each uses the same effective
                // path as its entry, which is how uploadSuccess and uploadFailure find it again.
                for (LocalMedia localMedia : addList) {
                    if (localMedia.isCut()) {
                        AliUploadUtils.initConfig(this, localMedia.getCutPath());
                    } else {
                        if (TextUtils.isEmpty(localMedia.getCompressPath())) {
                            AliUploadUtils.initConfig(this, localMedia.getPath());
                        } else {
                            AliUploadUtils.initConfig(this, localMedia.getCompressPath());
                        }
                    }
                }
        }
    }
    /**
     * Location results are taken only when tagged for this screen. They set both the fields
     * checked by saveClick and releaseHouseInfo's coordinates, which saveClick does not set
     * itself.
     */
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ReleaseLocationEntity){
            ReleaseLocationEntity entity= (ReleaseLocationEntity) event;
            if (entity.getFrom().equals("ReleaseHouseActivity")){
                Longitude=entity.getLongitude();
                Latitude=entity.getLatitude();
                location_tv.setText(Longitude+","+Latitude);
                releaseHouseInfo.setLng(Longitude);
                releaseHouseInfo.setLat(Latitude);
            }
        }else if (event instanceof FreshRequestEntity){
            FreshRequestEntity entity= (FreshRequestEntity) event;
            if (entity.getFrom().equals("ReleaseHouseActivity")){
                releaseHousePresenter.oldHouseInit(id);
            }
            // The refresh event is removed as a sticky event even when it was tagged for another
            // screen.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * A ReleaseHouseType marks an edit. Its id selects the listing to load, and the object is kept
     * for the position reported in submitSuccess. It is removed so it is taken only once.
     */
    @Override
    public void onEventSticky(Object event) {
        super.onEventSticky(event);
        if (event instanceof ReleaseHouseType){
            releaseHouseType= (ReleaseHouseType) event;
            id=releaseHouseType.getId();
            EventBus.getDefault().removeStickyEvent(event);
        }

    }

    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().post(new LoginEvenbusEntity(false));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Deletes the picker's cache files, which include its crop and compress output, before the
     * screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        PictureFileUtils.deleteCacheDirFile(this);
        super.onDestroy();
    }
}
