/*
 * Runs the screen where a user fills in and publishes a house-for-rent listing, or edits an
 * existing one when a sticky ReleaseHouseType event has supplied a nonzero id. The presenter loads
 * the form definition into releaseHouseRentEntity. That definition holds the option lists for
 * direction, renovation, pay type and facilities, plus the saved values when editing. The option
 * popups report picks back through the check*Return methods, which record the chosen index and
 * show its name. Photos live in two parallel lists: mineTermEntities feeds the grid and ends with
 * an empty add entry until the grid is full, while selectList mirrors the picker's selection. Each
 * new image is uploaded through AliUploadUtils, whose callbacks find the grid entry by local path;
 * saveClick then validates the fields, collects the uploaded urls and the cover into formInfo and
 * passes it to submitForm.
 */
package com.wg.fang.mvp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.wg.fang.adapter.ReleasePhotosAdapter;
import com.wg.fang.app.FangApplication;
import com.wg.fang.http.entity.ReleaseHouseRentInfo;
import com.wg.fang.http.entity.member.AccountUpdateEvenBus;
import com.wg.fang.http.entity.member.ClassInfo;
import com.wg.fang.http.entity.member.EventBusDialogHintEntity;
import com.wg.fang.http.entity.member.ExecuteResult;
import com.wg.fang.http.entity.member.FreshRequestEntity;
import com.wg.fang.http.entity.member.NewReleaseTab;
import com.wg.fang.http.entity.member.ReleaseHouseRentEntity;
import com.wg.fang.http.entity.member.ReleaseHouseType;
import com.wg.fang.http.entity.member.ReleaseLocationEntity;
import com.wg.fang.http.entity.member.ReleasePhotoEntity;
import com.wg.fang.http.entity.member.ReleaseRentHouseSuccess;
import com.wg.fang.http.util.ToastUtil;
import com.wg.fang.mvp.baseActivity.SwipeActivity;
import com.wg.fang.mvp.presenter.ReleaseHouseRentPresenter;
import com.wg.fang.mvp.presenter.ReleaseHouseRentPresenterImpl;
import com.wg.fang.mvp.view.ReleaseRentHousePhotoView;
import com.wg.fang.utils.CollectionUtils;
import com.wg.fang.utils.PhotoUtils;
import com.wg.fang.utils.recycleView.DividerLinearItemDecoration;
import com.wg.fang.utils.recycleView.ScrollGridLayoutManager;
import com.wg.fang.utils.upload.AliUploadUtils;
import com.wg.fang.view.ClearableEditText;
import com.wg.fang.view.popupwindow.ConditionMoreSelectPopupWindow;
import com.wg.fang.view.popupwindow.ConditionPopupWindow;
import com.wg.fang.view.popupwindow.ScaleImageViewPopupWindow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布房源-出租Activity
 */
public class ReleaseHouseRentActivity extends SwipeActivity implements ReleaseRentHousePhotoView {
    @BindView(R.id.toolbar_comm)
    Toolbar toolbar;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.bt_edit)
    TextView editBt;

    @BindView(R.id.house_name_et)
    ClearableEditText mHouseNameEt;
    @BindView(R.id.house_address_et)
    ClearableEditText mHouseAddressEt;
    @BindView(R.id.all_rb)
    RadioButton all_rb;
    @BindView(R.id.part_rb)
    RadioButton part_rb;
    @BindView(R.id.room_et)
    EditText mRoomEt;
    @BindView(R.id.ting_et)
    EditText mTingEt;
    @BindView(R.id.wei_et)
    EditText mWeiEt;
    @BindView(R.id.area_et)
    ClearableEditText mAreaEt;
    @BindView(R.id.price_et)
    ClearableEditText mPriceEt;
    @BindView(R.id.current_floor_et)
    EditText mCurrentFloorEt;
    @BindView(R.id.sum_floor_et)
    EditText mSumFloorEt;
    @BindView(R.id.direction_tv)
    TextView mDirectionTv;
    @BindView(R.id.rent_method_tv)
    TextView mRentMethodTv;
    @BindView(R.id.decoration_tv)
    TextView mDecorationTv;
    @BindView(R.id.message_title_et)
    ClearableEditText mMessageTitleEt;
    @BindView(R.id.photos_rv)
    RecyclerView photos_rv;
    @BindView(R.id.description_et)
    ClearableEditText mDescriptionEt;

    @BindView(R.id.subsidiary_tv)
    TextView subsidiary_tv;

    @BindView(R.id.location_tv)
    TextView location_tv;

    /**
     * Built in onCreate with this activity as its view; rentHouseInit loads the definition and
     * submitForm sends the finished form.
     */
    private ReleaseHouseRentPresenter releaseHouseRentPresenter;
    private ReleasePhotosAdapter releasePhotosAdapter;

    /**
     * Each popup is built on the first tap from the matching option list in
     * releaseHouseRentEntity, and the same instance is shown on every later tap.
     */
    private ConditionPopupWindow directionPopupWindow,renovationPopupWindow,payTypePopupWindow;//条件筛选popup
    private ConditionMoreSelectPopupWindow moreSelectPopupWindow;//房源配套多选popup

    /**
     * layoutClick treats a null entity or a null getForm() as "definition not loaded yet";
     * initRequestReturn replaces the whole object when the presenter answers.
     */
    private ReleaseHouseRentEntity releaseHouseRentEntity = new ReleaseHouseRentEntity();

    /**
     * The payload that saveClick fills and submits. When editing, initRequestReturn replaces it
     * with a copy of the server form, and onEvent writes the picked coordinates into it.
     */
    private ReleaseHouseRentInfo formInfo = new ReleaseHouseRentInfo();

    /**
     * Backing list of the photo grid: photo entries first, then one empty entry acting as the add
     * button while fewer than photoSize photos are present. A picked photo has a local path, and
     * it gains a url once uploaded; a server photo has only a url.
     */
    private List<ReleasePhotoEntity> mineTermEntities = new ArrayList<>();

    /**
     * Photo cap: once the photo count reaches it, the trailing add entry is dropped, so a full
     * list holds exactly photoSize photos.
     */
    public static int photoSize = 6;

    /**
     * Mirror of the picker's current selection, handed back to PhotoUtils.checkPhotoFragment.
     * Server images are stood for here by LocalMedia entries with empty paths, so the count of
     * selected items matches the grid.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Non-null only when the screen was opened to edit an existing listing; submitSuccess uses it
     * to choose between opening the management screen and posting an update event.
     */
    private ReleaseHouseType releaseHouseType;

    private Uri resultUri;

    //经纬度
    private double Longitude = 0,Latitude=0;
    //id
    private int id = 0;

    /**
     * Each index points into its definition list and is -1 while nothing is chosen, in which case
     * saveClick sends an empty string for that field. Subsidiary is a bit mask of facility ids,
     * built by adding checked ids and decoded with & in initRequestReturn; checking ids 1 and 8
     * gives 9.
     */
    private int directionCheckPosition = -1,renovationCheckPosition = -1,payMethodCheckPosition = -1,Subsidiary = 0;

    //整租分租
    private String style = "整租";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_house_rent);
        ButterKnife.bind(this);
        // initView must come after ButterKnife.bind because it configures the bound photos_rv.
        initView();
        releaseHouseRentPresenter = new ReleaseHouseRentPresenterImpl(this, this);
        // rentHouseInit receives whatever id holds at this point. It stays 0 unless onEventSticky
        // has already run, and initRequestReturn only fills the fields when it is nonzero.
        releaseHouseRentPresenter.rentHouseInit(id);
    }

    @Override
    public void initView() {
        initToolBar(toolbar, titleTv, editBt, "发布租房", false, "");
        //初始化多图选择相关
        ReleasePhotoEntity le = new ReleasePhotoEntity();
        mineTermEntities.add(le);//默认有一个添加图标按钮
        releasePhotosAdapter = new ReleasePhotosAdapter(context, mineTermEntities,this);
        // Three columns, so a full grid of six photos fills two rows.
        ScrollGridLayoutManager scrollGridLayoutManager = new ScrollGridLayoutManager(context, 3);
        scrollGridLayoutManager.setScrollEnabled(false);
        photos_rv.setLayoutManager(scrollGridLayoutManager);
        photos_rv.addItemDecoration(new DividerLinearItemDecoration(context, LinearLayout.VERTICAL, R.drawable.line_white_10));
        // The adapter shares mineTermEntities itself, so every change to the list below is
        // followed by notifyDataSetChanged.
        photos_rv.setAdapter(releasePhotosAdapter);
    }

    @OnClick({R.id.all_rb,R.id.part_rb})
    void styleCheck(RadioButton radioButton){
        // The radio button's label text itself becomes the submitted style; initRequestReturn
        // compares a saved style against all_rb's label the same way.
        style = radioButton.getText().toString();
    }

    @OnClick({R.id.direction_ly,R.id.renovation_ly,R.id.pay_type_ly,R.id.subsidiary_ly,R.id.location_ly})
    void layoutClick(LinearLayout linearLayout){
        if (releaseHouseRentEntity == null || releaseHouseRentEntity.getForm() == null){
            //如果数据未从服务器获取得过，提示错误跳转错误页面
            EventBus.getDefault().postSticky(new EventBusDialogHintEntity("ReleaseHouseRentActivity"));
            // onEvent listens for a FreshRequestEntity tagged with this screen's name and reloads
            // the definition when one arrives.
            startActivity(new Intent(context, DialogHintActivity.class));
        }else{
            switch (linearLayout.getId()){
                case R.id.direction_ly:
                    //朝向
                    if (directionPopupWindow != null){
                        directionPopupWindow.showAsDropDown(toolbar);
                    }else{
                        // The direction popup is created once from getDefineDirection with this
                        // activity as listener; picks come back in checkDirectionReturn.
                        directionPopupWindow = new ConditionPopupWindow(context,releaseHouseRentEntity.getForm().getDefineDirection(),this,"direction");
                        directionPopupWindow.showAsDropDown(toolbar);
                    }
                    break;
                case R.id.renovation_ly:
                    //装修
                    if (renovationPopupWindow != null){
                        renovationPopupWindow.showAsDropDown(toolbar);
                    }else{
                        // Same lazy creation for renovation, reported through
                        // checkRenovationReturn.
                        renovationPopupWindow = new ConditionPopupWindow(context,releaseHouseRentEntity.getForm().getDefineRenovation(),this,"renovation");
                        renovationPopupWindow.showAsDropDown(toolbar);
                    }
                    break;
                case R.id.pay_type_ly:
                    //付款方式
                    if (payTypePopupWindow != null){
                        payTypePopupWindow.showAsDropDown(toolbar);
                    }else{
                        // Same lazy creation for pay type, reported through checkPayTypeReturn.
                        payTypePopupWindow = new ConditionPopupWindow(context,releaseHouseRentEntity.getForm().getDefinePayType(),this,"payType");
                        payTypePopupWindow.showAsDropDown(toolbar);
                    }
                    break;
                case R.id.subsidiary_ly:
                    //房源配套
                    if (moreSelectPopupWindow != null){
                        moreSelectPopupWindow.showAsDropDown(toolbar);
                    }else{
                        // Multi-select popup over the facilities list; the resulting list is
                        // handled by checkRentSubsidiaryReturn.
                        moreSelectPopupWindow = new ConditionMoreSelectPopupWindow(context,releaseHouseRentEntity.getForm().getDefineSubsidiary(),this);
                        moreSelectPopupWindow.showAsDropDown(toolbar);
                    }
                    break;
                case R.id.location_ly:
                    //选择小区位置
                    EventBus.getDefault().postSticky(new ReleaseLocationEntity(Longitude,Latitude,"ReleaseHouseRentActivity"));
                    startActivity(new Intent(context, LocationLnlantActivity.class));
                    break;
            }
        }
    }

    @OnClick(R.id.save_tv)
    void saveClick(){

        // All field text is read up front; the checks below run in screen order and stop at the
        // first failure with a toast.
        String name = mHouseNameEt.getText().toString();
        String addressStr = mHouseAddressEt.getText().toString();
        String roomStr = mRoomEt.getText().toString();
        String tingStr = mTingEt.getText().toString();
        String weiStr = mWeiEt.getText().toString();
        String areaStr = mAreaEt.getText().toString();
        String priceStr = mPriceEt.getText().toString();
        String currentFloorStr = mCurrentFloorEt.getText().toString();
        String sumFloorStr = mSumFloorEt.getText().toString();
        String directionStr = mDirectionTv.getText().toString();
        String rentMethodStr = mRentMethodTv.getText().toString();
        String decorationStr = mDecorationTv.getText().toString();
        String titleStr = mMessageTitleEt.getText().toString();
        String descriptionStr =  mDescriptionEt.getText().toString();

        if(TextUtils.isEmpty(name)){
            ToastUtil.showShortToast("请填写小区名称");
            return;
        }
        if (TextUtils.isEmpty(addressStr)){
            ToastUtil.showShortToast("请填写地址");
            return;
        }
        // Both coordinates start at 0 and change only through onEvent or initRequestReturn, so 0,0
        // is taken to mean that no location has been picked.
        if (Longitude == 0 && Latitude==0){
            ToastUtil.showShortToast("请选择小区位置");
            return;
        }
        if (TextUtils.isEmpty(roomStr) || TextUtils.isEmpty(tingStr) || TextUtils.isEmpty(weiStr)){
            ToastUtil.showShortToast("请填写户型");
            return;
        }
        if (TextUtils.isEmpty(areaStr)){
            ToastUtil.showShortToast("请填写面积");
            return;
        }
        if (TextUtils.isEmpty(priceStr)){
            ToastUtil.showShortToast("请填写价格");
            return;
        }
        if (TextUtils.isEmpty(titleStr)){
            ToastUtil.showShortToast("请填写信息标题");
            return;
        }
        if (TextUtils.isEmpty(titleStr)){
            ToastUtil.showShortToast("请填写信息标题");
            return;
        }
        // The grid always ends with the add entry while it has room, so a count of 1 means no
        // photo has been added. Photos still uploading or failed pass this check, but imgs()
        // leaves them out.
        if (releasePhotosAdapter.getItemCount() <= 1){
            ToastUtil.showShortToast("图片至少上传一张");
            return;
        }
        if (TextUtils.isEmpty(descriptionStr)){
            ToastUtil.showShortToast("请填写详细描述");
            return;
        }

        formInfo.setStyle(style);
        formInfo.setName(name);
        formInfo.setAddress(addressStr);
        formInfo.setRoom(Integer.valueOf(roomStr));
        formInfo.setHall(Integer.valueOf(tingStr));
        formInfo.setToilet(Integer.valueOf(weiStr));
        formInfo.setArea(Double.valueOf(areaStr));
        formInfo.setPrice(Double.valueOf(priceStr));
        // Floors are optional: empty text becomes 0, and initRequestReturn shows 0 back as an
        // empty field.
        formInfo.setFloors(TextUtils.isEmpty(sumFloorStr)?0:Integer.valueOf(sumFloorStr));
        formInfo.setFloor(TextUtils.isEmpty(currentFloorStr)?0:Integer.valueOf(currentFloorStr));
        // A -1 index means no option was picked, so the placeholder text in the TextView is not
        // sent.
        formInfo.setDirection(directionCheckPosition==-1?"":directionStr);
        formInfo.setRenovation(renovationCheckPosition==-1?"":decorationStr);
        formInfo.setPay(payMethodCheckPosition==-1?"":rentMethodStr);
        formInfo.setSubsidiary(Subsidiary);
        formInfo.setTitle(titleStr);
        // imgs() also sets the cover as a side effect, so it must run before the cover check
        // below.
        formInfo.setImages(imgs());
        formInfo.setIntro(descriptionStr);
        formInfo.setInfoState(1);

        // The cover stays empty unless an uploaded photo carries the cover flag. A cover flag on a
        // photo that has no url yet does not count.
        if (TextUtils.isEmpty(formInfo.getCover())){
            ToastUtil.showShortToast("请设置封面图");
            return;
        }

        //判断用户是否填写过姓名

        if (TextUtils.isEmpty(FangApplication.userEntity.getUserInfo().getNickName())){
            // The user is sent to edit the nickname and this submission stops; save has to be
            // tapped again afterwards.
            EventBus.getDefault().postSticky(new AccountUpdateEvenBus("NickName","姓名修改",""));
            startActivity(new Intent(context, AccountUpdateActivity.class));
            ToastUtil.showShortToast("需填写用户姓名，方便后续联系");
            return;
        }

        //提交表单
        releaseHouseRentPresenter.submitForm(formInfo);
    }

    /**
     * Rebuilds the submitted image list from the grid. Entries without a url are skipped: the add
     * entry, uploads still running and failed ones. The cover is reset first, so a removed cover
     * photo leaves it empty. Example: grid [A with url, B with path only, C with url and cover,
     * add] yields [A, C] with cover C.
     */
    public ArrayList<String> imgs(){
        formInfo.setCover("");
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < mineTermEntities.size(); i++) {
            //只收集已上传成功的图片地址，同时设置封面
            if (!TextUtils.isEmpty(mineTermEntities.get(i).getUrl())){
                if (mineTermEntities.get(i).isCover()){
                    formInfo.setCover(mineTermEntities.get(i).getUrl());
                }
                images.add(mineTermEntities.get(i).getUrl());
            }
        }
        return images;
    }

    @Override
    public void checkPhoto() {
        //请求焦点
        photos_rv.setFocusable(true);
        photos_rv.setFocusableInTouchMode(true);
        photos_rv.requestFocusFromTouch();

        // The current selectList goes to the picker along with the options; the picker's result
        // comes back in onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PhotoUtils.checkPhotoFragment(this, true, selectList, false, false);
    }

    @Override
    public void deletePhoto(int dPosition) {
        // Deleting from a full grid re-appends an add button first. This only happens when the
        // size equals photoSize and the last entry is a photo (it has a url, or a path while it
        // uploads or after it failed). For example, 6 photos become 5 photos plus the button.
        if (mineTermEntities.size() == photoSize && (mineTermEntities.get(photoSize - 1).getUrl() != null
                || mineTermEntities.get(photoSize - 1).getPath() != null)) {
            //如果用户删除时，总数是满的，添加一个多图选择
            ReleasePhotoEntity le1 = new ReleasePhotoEntity();
            mineTermEntities.add(le1);
        }

        // Entries with no local path came from the server and have no picker entry of their own:
        // one of the picker's empty placeholders goes instead, so the picker still counts the
        // images left.
        if (TextUtils.isEmpty(mineTermEntities.get(dPosition).getPath())){
            //如果即将被删除的图是网络图片
            for (int i = 0; i < selectList.size(); i++) {
                if (TextUtils.isEmpty(selectList.get(i).getPath())) {
                    selectList.remove(i);
                    break;
                }
            }
        }else {
            // For a local image, the picker entry is matched by the same path the grid entry was
            // built from: the cut path if cropped, else the compressed path if present, else the
            // original. This matches the order used in onActivityResult.
            Iterator<LocalMedia> term = selectList.iterator();
            while (term.hasNext()) {
                LocalMedia localMedia = term.next();
                if (localMedia.isCut()) {
                    //进行裁剪
                    if (localMedia.getCutPath().equals(mineTermEntities.get(dPosition).getPath())) {
                        term.remove();
                    }
                } else if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                    //进行压缩
                    if (localMedia.getCompressPath().equals(mineTermEntities.get(dPosition).getPath())) {
                        term.remove();
                    }
                } else {
                    //原图
                    if (localMedia.getPath().equals(mineTermEntities.get(dPosition).getPath())) {
                        term.remove();
                    }
                }

            }
        }
        // The grid entry is removed only after the picker list is updated, because the lookups
        // above read it by dPosition. An add entry appended above sits at the end and does not
        // shift dPosition.
        mineTermEntities.remove(dPosition);
        releasePhotosAdapter.notifyDataSetChanged();
    }

    @Override
    public void checkCoverReturn(int position) {
        // Cover flags are cleared on every entry first, so exactly one entry ends up flagged.
        for (int i = 0; i < mineTermEntities.size(); i++) {
            mineTermEntities.get(i).setCover(false);
        }
        mineTermEntities.get(position).setCover(true);
        releasePhotosAdapter.notifyDataSetChanged();
    }

    @Override
    public void reUploadPhoto(int position) {
        mineTermEntities.get(position).setFail(false);
        releasePhotosAdapter.notifyDataSetChanged();
        // The failure flag is cleared and the local path is uploaded again; the result arrives
        // through uploadSuccess or uploadFailure.
        AliUploadUtils.initConfig(this,mineTermEntities.get(position).getPath());
    }

    @Override
    public void uploadProgress(String filePath, float progress) {
        // Progress is only logged; the grid is not updated with it.
        Log.d("PutObject", "上传中路径: " + filePath+"\n进度: "+progress+"%");
    }

    @Override
    public void uploadSuccess(final String filePath, final String url) {
        // runOnUiThread makes the list and adapter changes happen on the main thread, whatever
        // thread delivers the upload callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mineTermEntities.size(); i++) {
                    ReleasePhotoEntity photoEntity = mineTermEntities.get(i);
                    // The first entry whose local path equals the uploaded path gets the url.
                    // Server images have no path, so they are never matched.
                    if (!TextUtils.isEmpty(photoEntity.getPath())  && photoEntity.getPath().equals(filePath)) {
                        mineTermEntities.get(i).setUrl(url);
                        mineTermEntities.get(i).setFail(false);
                        break;
                    }
                }
                releasePhotosAdapter.notifyDataSetChanged();
            }
        });
        Log.d("PutObject", "上传成功过路径: " + filePath+"\nurl:"+url);
    }

    @Override
    public void uploadFailure(final String filePath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShortToast("图片上传失败，请查看");
                for (int i = 0; i < mineTermEntities.size(); i++) {
                    // Unlike success, every entry with that path is marked as failed, not just the
                    // first.
                    if (!TextUtils.isEmpty(mineTermEntities.get(i).getPath()) && mineTermEntities.get(i).getPath().equals(filePath)) {
                        mineTermEntities.get(i).setFail(true);
                    }
                }
                releasePhotosAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void lookForPhoto(int Position) {
        // The preview popup receives the whole list, add entry included, and the tapped position.
        new ScaleImageViewPopupWindow(context, mineTermEntities, Position).showAsDropDown(toolbar);
    }

    @Override
    public void initRequestReturn(ReleaseHouseRentEntity releaseHouseRentEntity) {
        // The definition is always kept so the option popups can open; the fields below are only
        // filled when editing an existing listing.
        this.releaseHouseRentEntity = releaseHouseRentEntity;
        if (id != 0){
            //从表单请求过来的，需要渲染数据
             String form = new Gson().toJson(this.releaseHouseRentEntity.getForm());
             // The form is round-tripped through Gson to get a separate ReleaseHouseRentInfo
             // object. The option lists copied along with it are then set to null on the copy.
             formInfo = new Gson().fromJson(form,ReleaseHouseRentInfo.class);
             formInfo.setDefineDirection(null);
             formInfo.setDefineRenovation(null);
             formInfo.setDefineSubsidiary(null);
             formInfo.setDefinePayType(null);

             mHouseNameEt.setText(formInfo.getName());
             mHouseAddressEt.setText(formInfo.getAddress());
             Longitude = formInfo.getLng();
             Latitude = formInfo.getLat();
             // The label shows the point as "longitude,latitude", the same format onEvent uses.
             location_tv.setText(Longitude+","+Latitude);

            style = formInfo.getStyle();
            // Any saved style other than all_rb's label checks part_rb.
            if (formInfo.getStyle().equals(all_rb.getText().toString())){
                all_rb.setChecked(true);
            }else{
                part_rb.setChecked(true);
            }

            // Counts of 0 or less show as an empty field: the ternary yields either the number or
            // "", and + "" turns both into text. Room 0 gives "" and room 3 gives "3"; area 85.0
            // shows as "85.0".
            mRoomEt.setText((formInfo.getRoom()>0?formInfo.getRoom():"")+"");
            mTingEt.setText((formInfo.getHall()>0?formInfo.getHall():"")+"");
            mWeiEt.setText((formInfo.getToilet()>0?formInfo.getToilet():"")+"");
            mAreaEt.setText((formInfo.getArea()>0?formInfo.getArea():"")+"");
            mPriceEt.setText((formInfo.getPrice()>0?formInfo.getPrice():"")+"");
            // Floors use == 0 rather than > 0, so a negative floor such as -1 is still shown.
            mCurrentFloorEt.setText((formInfo.getFloor()==0?"":formInfo.getFloor())+"");
            mSumFloorEt.setText((formInfo.getFloors()==0?"":formInfo.getFloors())+"");


            if (!TextUtils.isEmpty(formInfo.getPay())){
                //设置付款方式
                for (int i = 0; i < this.releaseHouseRentEntity.getForm().getDefinePayType().size(); i++) {
                    // The saved text is matched against option names, and the match is flagged and
                    // its index recorded, because saveClick needs the index to send the text back.
                    // A name not in the list leaves the index at -1, and that field goes out empty
                    // on the next save.
                    if (formInfo.getPay().equals(this.releaseHouseRentEntity.getForm().getDefinePayType().get(i).getName())){
                        this.releaseHouseRentEntity.getForm().getDefinePayType().get(i).setCheck(true);
                        payMethodCheckPosition = i;
                        mRentMethodTv.setText(formInfo.getPay());
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(formInfo.getDirection())){
                //设置朝向
                for (int i = 0; i < this.releaseHouseRentEntity.getForm().getDefineDirection().size(); i++) {
                    // Same name lookup for direction.
                    if (formInfo.getDirection().equals(this.releaseHouseRentEntity.getForm().getDefineDirection().get(i).getName())){
                        this.releaseHouseRentEntity.getForm().getDefineDirection().get(i).setCheck(true);
                        directionCheckPosition = i;
                        mDirectionTv.setText(formInfo.getDirection());
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(formInfo.getRenovation())){
                //设置装修
                for (int i = 0; i < this.releaseHouseRentEntity.getForm().getDefineRenovation().size(); i++) {
                    // Same name lookup for renovation.
                    if (formInfo.getRenovation().equals(this.releaseHouseRentEntity.getForm().getDefineRenovation().get(i).getName())){
                        this.releaseHouseRentEntity.getForm().getDefineRenovation().get(i).setCheck(true);
                        renovationCheckPosition = i;
                        mDecorationTv.setText(formInfo.getRenovation());
                        break;
                    }
                }
            }

            if (formInfo.getSubsidiary() > 0){
                Subsidiary=0;
                String subsidiaryStr = "";
                for (int i = 0; i < this.releaseHouseRentEntity.getForm().getDefineSubsidiary().size(); i++) {
                    ClassInfo classInfo = this.releaseHouseRentEntity.getForm().getDefineSubsidiary().get(i);
                    //按位判断配套是否选中
                    if ((formInfo.getSubsidiary() & classInfo.getId()) == classInfo.getId()){
                        this.releaseHouseRentEntity.getForm().getDefineSubsidiary().get(i).setCheck(true);
                        Subsidiary += classInfo.getId();
                        if (TextUtils.isEmpty(subsidiaryStr)){
                            subsidiaryStr = this.releaseHouseRentEntity.getForm().getDefineSubsidiary().get(i).getName();
                        }else{
                            // The checked names are joined with "、" for the label.
                            subsidiaryStr += "、"+this.releaseHouseRentEntity.getForm().getDefineSubsidiary().get(i).getName();
                        }
                    }
                }
                subsidiary_tv.setText(subsidiaryStr);
            }


            mMessageTitleEt.setText(formInfo.getTitle());
            mDescriptionEt.setText(formInfo.getIntro());
            // Each server image is inserted before the trailing add entry with a url but no path.
            // It also gets an empty-path LocalMedia in selectList, so the picker's count includes
            // it and deletePhoto can remove one placeholder per deleted server image.
            for (int i = 0; i < formInfo.getImages().size(); i++) {
                //默认添加
                ReleasePhotoEntity le = new ReleasePhotoEntity();
                le.setUrl(formInfo.getImages().get(i));
                // The cover is recognised by comparing the saved cover url with each image url.
                if (formInfo.getCover().equals(le.getUrl())){
                    le.setCover(true);
                }
                mineTermEntities.add(mineTermEntities.size() - 1, le);
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath("");
                localMedia.setCutPath("");
                localMedia.setCompressPath("");
                localMedia.setChecked(true);
                selectList.add(localMedia);
            }
            // When the list reaches the cap plus the add entry, the add entry at index photoSize
            // is dropped. The cap is read from ReleaseHouseActivity.photoSize.
            if (mineTermEntities.size() == ReleaseHouseActivity.photoSize + 1) {
                //说明数量够了
                mineTermEntities.remove(ReleaseHouseActivity.photoSize);
            }
            releasePhotosAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void checkTypeReturn(int position) {

    }

    @Override
    public void checkPayTypeReturn(int checkPosition) {
        // The index is stored so saveClick sends the name; the shown name comes from the same
        // definition list.
        payMethodCheckPosition = checkPosition;
        mRentMethodTv.setText(releaseHouseRentEntity.getForm().getDefinePayType().get(checkPosition).getName());
    }

    @Override
    public void checkDirectionReturn(int checkPosition) {
        directionCheckPosition = checkPosition;
        mDirectionTv.setText(releaseHouseRentEntity.getForm().getDefineDirection().get(checkPosition).getName());
    }


    @Override
    public void checkRenovationReturn(int checkPosition) {
        renovationCheckPosition = checkPosition;
        mDecorationTv.setText(releaseHouseRentEntity.getForm().getDefineRenovation().get(renovationCheckPosition).getName());
    }

    @Override
    public void checkRentSubsidiaryReturn(List<ClassInfo> classInfos) {
        // The mask is recomputed from scratch as the sum of checked ids, so checked ids 2 and 8
        // give 10.
        Subsidiary = 0;
        String subsidiaryStr="";
        for (int i = 0; i < classInfos.size(); i++) {
            ClassInfo classInfo = classInfos.get(i);
            if (classInfo.isCheck()){
                Subsidiary+=classInfo.getId();
            }
            if (i == 0){
                subsidiaryStr=classInfo.getName();
            }else{
                subsidiaryStr+="、"+classInfo.getName();
            }
        }
        subsidiary_tv.setText(subsidiaryStr);
    }

    @Override
    public void submitSuccess(ExecuteResult executeResult) {
        //如果是修改列表过来的，发送事件通知修改
        if (releaseHouseType == null){
            //如果是新发布的
            EventBus.getDefault().postSticky(new NewReleaseTab(2));
            startActivity(new Intent(context, MenageHouseActivity.class));
        }else{
            // For an edit, a plain event carries the listing's position and id, plus the result's
            // view value, to its subscribers.
            EventBus.getDefault().post(new ReleaseRentHouseSuccess(releaseHouseType.getPosition(),id,executeResult.getView()));
        }

        ToastUtil.showShortToast("发布上线成功");
        // The screen closes after either branch.
        finish();
    }

    @Override
    public void uploadImgError(final String filePath) {
        // Same marking as uploadFailure, but done directly on the calling thread without
        // runOnUiThread.
        ToastUtil.showShortToast("图片上传失败，请查看");
        for (int i = 0; i < mineTermEntities.size(); i++) {
            if (!TextUtils.isEmpty(mineTermEntities.get(i).getPath()) && mineTermEntities.get(i).getPath().equals(filePath)) {
                mineTermEntities.get(i).setFail(true);
            }
        }
        releasePhotosAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                //多图选择
                List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                // An empty result returns at once, leaving the grid and selectList as they were.
                if (mSelectList.size() == 0) {
                    return;
                }

                // The two differences split the change: old minus new gives media unselected in
                // the picker, and new minus old gives media just picked. Example: old {a, b} and
                // new {b, c} give removed {a} and added {c}.
                ArrayList<LocalMedia> xorUsingRemove1Media = CollectionUtils.subtract(selectList, mSelectList);//被移除的
                ArrayList<LocalMedia> xorUsingRemove2Media = CollectionUtils.subtract(mSelectList, selectList);//新增加的

                // selectList is replaced only after both differences are computed, because they
                // need its old contents.
                selectList.clear();
                selectList.addAll(mSelectList);

                //先删除上次选择的照片
                Iterator<ReleasePhotoEntity> it = mineTermEntities.iterator();
                // Each grid entry is compared with every removed media by the path it was built
                // from. Entries with no path, such as server images and the add entry, never
                // match, and each entry is removed at most once because of the break.
                while (it.hasNext()) {
                    ReleasePhotoEntity item = it.next();
                    for (int j = 0; j < xorUsingRemove1Media.size(); j++) {
                        LocalMedia localMedia = xorUsingRemove1Media.get(j);
                        if (localMedia.isCut()) {
                            //进行裁剪
                            if (!TextUtils.isEmpty(item.getPath())&& localMedia.getCutPath().equals(item.getPath())) {
                                it.remove();
                                break;
                            }
                        } else if (!TextUtils.isEmpty(localMedia.getCompressPath())) {
                            //进行压缩
                            if (!TextUtils.isEmpty(item.getPath())&& localMedia.getCompressPath().equals(item.getPath())) {
                                it.remove();
                                break;
                            }
                        } else {
                            //原图
                            if (!TextUtils.isEmpty(item.getPath())&& localMedia.getPath().equals(item.getPath())) {
                                it.remove();
                                break;
                            }
                        }
                    }
                }

                for (LocalMedia localMedia : xorUsingRemove2Media) {
                    ReleasePhotoEntity photoLabelEntity = new ReleasePhotoEntity();
                    if (localMedia.isCut()) {
                        photoLabelEntity.setPath(localMedia.getCutPath());
                        photoLabelEntity.setUri(Uri.parse("file://" + localMedia.getCutPath()));
                    } else if (TextUtils.isEmpty(localMedia.getCompressPath())) {
                        photoLabelEntity.setPath(localMedia.getPath());
                        photoLabelEntity.setUri(Uri.parse("file://" + localMedia.getPath()));
                    } else {
                        photoLabelEntity.setPath(localMedia.getCompressPath());
                        photoLabelEntity.setUri(Uri.parse("file://" + localMedia.getCompressPath()));
                    }
                    // New photos go in before the last entry, so the add entry stays at the end.
                    mineTermEntities.add(mineTermEntities.size() - 1, photoLabelEntity);
                }

                // Example with photoSize 6: five photos, the add entry and one new photo make 7
                // entries, so index 6, the add entry, is removed.
                if (mineTermEntities.size() == photoSize + 1) {
                    //说明数量够了
                    mineTermEntities.remove(photoSize);
                }
                releasePhotosAdapter.notifyDataSetChanged();

                //上传新增加的图片
                for (LocalMedia media : xorUsingRemove2Media){
                     if (media.isCut()) {
                        AliUploadUtils.initConfig(this, media.getCutPath());
                    } else if (TextUtils.isEmpty(media.getCompressPath())) {
                        AliUploadUtils.initConfig(this, media.getPath());
                    } else {
                        AliUploadUtils.initConfig(this, media.getCompressPath());
                    }
                }
                break;
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ReleaseLocationEntity){
            ReleaseLocationEntity releaseLocationEntity = (ReleaseLocationEntity) event;
            // Only results tagged with this screen's name are used; other screens' location events
            // pass through.
            if (releaseLocationEntity.getFrom().equals("ReleaseHouseRentActivity")){
                //经纬度返回
                Longitude = releaseLocationEntity.getLongitude();
                Latitude = releaseLocationEntity.getLatitude();

                // The label changes only for a nonzero point, but the fields and formInfo take the
                // new coordinates either way.
                if (!(Longitude == 0 && Latitude==0)){
                    location_tv.setText(Longitude+","+Latitude);
                }
                //放到内存实体中
                formInfo.setLng(Longitude);
                formInfo.setLat(Latitude);
            }
        }else if (event instanceof FreshRequestEntity){
            //需刷新数据
            if (((FreshRequestEntity) event).getFrom().equals("ReleaseHouseRentActivity")){
                //请求数据加载
                releaseHouseRentPresenter.rentHouseInit(id);
            }
            // The sticky FreshRequestEntity is removed whichever screen it was meant for.
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    public void onEventSticky(Object event) {
        super.onEventSticky(event);
        if (event instanceof ReleaseHouseType){
            releaseHouseType = (ReleaseHouseType) event;
            // The edit id is copied from the event and the sticky copy is removed, so it is not
            // delivered to this screen again.
            id =releaseHouseType.getId();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the picker's cache directory before the base class tears down.
        PictureFileUtils.deleteCacheDirFile(this);
        super.onDestroy();
    }
}
