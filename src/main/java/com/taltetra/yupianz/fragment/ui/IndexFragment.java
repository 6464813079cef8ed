/*
 * Serves as the home screen of the app, reacting to whether a login token is stored. On creation
 * it binds the views and wires the logout and delete-account buttons. It also requests an article
 * and shows its text in a dialog whose buttons ask for storage and camera permissions. Feature
 * tiles in onViewClicked check the token and the permissions, then open an activity, swap in
 * BillFragment through MainActivity, or tag the static current field and open a single-image
 * picker. onActivityResult resolves the chosen image with getRealFilePath, and onResume redraws
 * the avatar, name and account buttons from stored preferences.
 */
package com.taltetra.yupianz.fragment.ui;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.dialog.ZDYDialog;
import com.common.glide.GlideUtils;
import com.common.mvpbase.BaseFragment;
import com.common.net.entity.SubjectPost;
import com.common.net.listener.HttpOnNextListener;
import com.common.net.subscribers.ProgressSubscriber;
import com.common.net.util.JSONUtils;
import com.common.util.LogUtil;
import com.common.util.SPUtils;
import com.common.util.StartActivityUtil;
import com.common.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.taltetra.yupianz.MainActivity;
import com.taltetra.yupianz.R;
import com.taltetra.yupianz.domain.QuestionBean;
import com.taltetra.yupianz.http.HttpManager;
import com.taltetra.yupianz.util.PermissUtil;
import com.taltetra.yupianz.util.SelectPicUtil;
import com.taltetra.yupianz.view.ui.BanShenDemoActivity;
import com.taltetra.yupianz.view.ui.KeyActivity;
import com.taltetra.yupianz.view.ui.LoginNewActivity;
import com.taltetra.yupianz.view.ui.PhotoRepairActivity;
import com.taltetra.yupianz.view.ui.WorkDemoActivity;
import com.zhihu.matisse.Matisse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexFragment extends BaseFragment {
	@BindView(R.id.btn_exit)
	Button btn_exit;
	@BindView(R.id.btn_del)
	Button btn_del;
	@BindView(R.id.img_head)
	ImageView imgHead;
	@BindView(R.id.txt_name)
	TextView txtName;
	private ValueCallback<Uri> mUploadMessage;
	private final static int FILECHOOSER_RESULTCODE=2;
	/**
	 * Shared by the article dialog built in getArticleMsg and the delete-account confirmation, so
	 * whichever was created last is the one any dismiss call closes.
	 */
	private ZDYDialog dialog;
	private Fragment fragment,billFragment;
	private FragmentTransaction ft;
	private String mCameraPhotoPath;
	private FragmentManager fm;
	private ValueCallback<Uri[]> mFilePathCallback;
	public static final int INPUT_FILE_REQUEST_CODE = 1;
	private FragmentManager fragmentManager;
	String saveImageUrl;
	String urlDemo;
	/**
	 * Static, so the value set by the last picker-opening tile outlives this instance and is
	 * overwritten by the next such tile; nothing in this class reads it back.
	 */
	public static int current=0;

	public IndexFragment() {
		// Required empty public constructor
	}

	@Override
	public void initPresenter() {

	}

	@Nullable
	@Override
	public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The inflated layout goes into the inherited view field, which onResume and delAccount
		// later search with findViewById; passing a null root means the container's layout params
		// are not applied during inflation.
		view = inflater.inflate(R.layout.fragment_index, null);
		// Must follow inflation: until bind runs, the @BindView fields are null and the @OnClick
		// handler onViewClicked is not attached.
		ButterKnife.bind(this, view);
		// An empty stored token is how every check in this class recognises a logged-out user;
		// here it only shows a prompt, and view setup and the article request still go ahead.
		if ("".equals(SPUtils.get(mContext, "token","").toString())){
			ToastUtil.getInstance().showErrorMsg("请先登录");
		}
		// Logging out just writes an empty token, which makes every later token check treat the
		// user as logged out, then opens the login screen and hides both account buttons until
		// onResume finds a token again.
		view.findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//退出登录
				SPUtils.put(mContext,"token","");
				StartActivityUtil.startActivity(mContext, LoginNewActivity.class);
				btn_del.setVisibility(View.GONE);
				btn_exit.setVisibility(View.GONE);

			}
		});
		// Deletion needs a confirmation dialog, and both of its buttons read the shared dialog
		// field when tapped.
		view.findViewById(R.id.btn_del).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//注销账户
				dialog=new ZDYDialog(getActivity(),"温馨提示","确定要注销该账户?","取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog field is read when the button is tapped, so this dismisses
						// whichever ZDYDialog the field holds at that moment. getArticleMsg assigns the
						// same field.
						dialog.dismiss();
					}
				},"确定", new View.OnClickListener() {
					// delAccount only starts the request, so the dialog closes at once without
					// waiting for the server's answer.
					@Override
					public void onClick(View v) {
						//执行注销 删除账号代码
						delAccount();
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
		// Issued on every initView, so each time the view is recreated the article dialog appears
		// again once the request succeeds.
		getArticleMsg();
		return view;
	}
	/**
	 * Sends article_id as the string "34" and, on success, builds the shared dialog from the
	 * returned text.
	 */
	private void getArticleMsg(){
		Map<String, Object> maps = new HashMap<>();
		maps.put("article_id","34");
		SubjectPost subjectPost = new SubjectPost(new ProgressSubscriber(new HttpOnNextListener() {
			@Override
			public void onNext(Object o) {
				// The response is expected to hold an article_msg object; Gson's getAsJsonObject
				// yields null when the key is absent, and the toString call on it would then
				// throw.
				JsonObject jsonObject = JSONUtils.getAsJsonObject(o);
				QuestionBean questionBean = new Gson().fromJson(jsonObject.getAsJsonObject("article_msg").toString(), QuestionBean.class);
				// Both buttons act the same: close the dialog, then request each of write storage,
				// read storage and camera, in that order, only if it is not yet granted.
				dialog=new ZDYDialog(getActivity(),"温馨提示", questionBean.content,"取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						//取消的同时申请权限
						if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
							requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,"存储权限");
						}
						if (!checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)){
							requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,"存储权限");
						}
						if (!checkPermission(Manifest.permission.CAMERA)){
							requestPermission(Manifest.permission.CAMERA,"相机权限");
						}
					}
				},"知道了", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						//关闭的同时申请权限
						if (!checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
							requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,"存储权限");
						}
						if (!checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)){
							requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,"存储权限");
						}
						if (!checkPermission(Manifest.permission.CAMERA)){
							requestPermission(Manifest.permission.CAMERA,"相机权限");
						}
					}
				});
				dialog.show();


			}

			@Override
			public void onFail(Object o) {
				// Failures show only a toast of the failure object's text; concatenating with an
				// empty string turns a null into "null" rather than throwing.
				Toast.makeText(getActivity(), o + "", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onComplete() {

			}

			@Override
			public void onStart() {

			}
		}, mContext, false,false,"授权中..."), maps);
		// The request runs asynchronously, so the callbacks above fire after initView has returned
		// the view.
		HttpManager.getInstance().getArticleMsg(subjectPost);
	}
	//删除账户
	private void delAccount(){
		// The stored token is read here, before the success callback clears it, so the server
		// receives the current value.
		Map<String, Object> maps = new HashMap<>();
		maps.put("token", SPUtils.get(mContext,"token",""));
		// On success, six stored keys are reset to empty, ending the session locally.
		SubjectPost subjectPost = new SubjectPost(new ProgressSubscriber(new HttpOnNextListener() {
			@Override
			public void onNext(Object o) {
				//注销清空信息
				SPUtils.put(getActivity(),"openId","");
				SPUtils.put(getActivity(),"nickname","");
				SPUtils.put(getActivity(),"av","");
				SPUtils.put(getActivity(),"login_type","");
				SPUtils.put(getActivity(),"user_id","");
				SPUtils.put(getActivity(),"token","");
				// Because av and nickname were just cleared, these reads return empty strings,
				// resetting the avatar and name to their blank state before the login screen
				// opens.
				GlideUtils.showImageViewToCircle(mContext,null, SPUtils.get(mContext,"av","").toString(),imgHead);
				txtName.setText(SPUtils.get(mContext,"nickname","").toString());
				view.findViewById(R.id.btn_exit).setVisibility(View.GONE);
				view.findViewById(R.id.btn_del).setVisibility(View.GONE);
				StartActivityUtil.startActivity(mContext, LoginNewActivity.class);


			}

			@Override
			public void onFail(Object o) {
				Toast.makeText(getActivity(), o + "", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onComplete() {

			}

			@Override
			public void onStart() {

			}
		}, mContext, false,false,"注销账号..."), maps);
		HttpManager.getInstance().delAccount(subjectPost);
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}


	@Override
	protected void lazyload() {

	}

	@Override
	public void showProgress() {

	}

	@Override
	public void hideProgress() {

	}

	private String flag="1";

	@Override
	public void errorMsg(String msg) {

	}

	/**
	 * Returning false reports the key as not handled by this fragment.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Ids in this list with no matching case, such as txt_name and the txt_hide ones, fall through
	 * the switch and do nothing.
	 */
	@OnClick({R.id.txt_gszh, R.id.txt_color, R.id.txt_name, R.id.txt_cut, R.id.txt_work, R.id.txt_banshen, R.id.txt_ghbj, R.id.txt_hide7,
			R.id.txt_dbsf, R.id.txt_hide2, R.id.txt_hide6, R.id.txt_hide5, R.id.txt_upcc, R.id.txt_tpys, R.id.txt_zdys, R.id.txt_hide1, R.id.txt_hide3,
			R.id.txt_hide4, R.id.koutu, R.id.zjz, R.id.hb, R.id.xiufu})
	public void onViewClicked(View view) {
		// Every case applies the same two gates in order: with no token it prompts, opens login
		// and returns before permissions are checked; then PermissUtil decides whether the feature
		// proceeds.
		switch (view.getId()) {
			case R.id.koutu://抠图
				if ("".equals(SPUtils.get(mContext, "token", "").toString())){
					ToastUtil.getInstance().showErrorMsg("请先登录");
					StartActivityUtil.startActivity(mContext, LoginNewActivity.class);
					return;
				}
				// When permissions are held, current is tagged for this tile before the picker
				// opens for one image with INPUT_FILE_REQUEST_CODE; otherwise the same call is
				// made again to request them, and the user must tap the tile again afterwards.
				if (PermissUtil.checkPermissions(getActivity(), PermissUtil.appNeedPermissions)) {
					//选择照片
					current=7;
					SelectPicUtil.selectPic(getActivity(), 1,INPUT_FILE_REQUEST_CODE);
				} else {
					//请求权限
					PermissUtil.checkPermissions(getActivity(), PermissUtil.appNeedPermissions);

				}
				break;
			case R.id.txt_color:
				//黑白上色
				if ("".equals(SPUtils.get(mContext, "token", "").toString())){
					ToastUtil.getInstance().showErrorMsg("请先登录");
					StartActivityUtil.startActivity(mContext, LoginNewActivity.class);
					return;
				}
				// Same flow as the cutout tile, only with a different current tag.
				if (PermissUtil.checkPermissions(getActivity(), PermissUtil.appNeedPermissions)) {
					//选择照片
					current=6;
					SelectPicUtil.selectPic(getActivity(), 1,INPUT_FILE_REQUEST_CODE);
				} else {
					//请求权限
					PermissUtil.checkPermissions(getActivity(), PermissUtil.appNeedPermissions);

				}
				break;
			case R.id.txt_cut:
				//证件照制作
				if ("".equals(SPUtils.get(mContext, "token", "").toString())){
					ToastUtil.getInstance().showErrorMsg("请先登录");
					StartActivityUtil.startActivity(mContext, LoginNewActivity.class);
					return;
				}
				if (PermissUtil.checkPermissions(getActivity(), PermissUtil.appNeedPermissions)) {
					//选择照片
					current=1;
					SelectPicUtil.selectPic(getActivity(), 1,INPUT_FILE_REQUEST_CODE);
				} else {
					//请求权限
					PermissUtil.checkPermissions(getActivity(), PermissUtil.appNeedPermissions);

				}
				break;
			case R.id.txt_work:
				//去使用证件照制作功能
				if ("".equals(SPUtils.get(mContext, "token", "").toString())){
					ToastUtil.getInstance().showErrorMsg("请先登录");
					StartActivityUtil.startActivity(mContext, LoginNewActivity.class);
					return;
				}
				// This tile opens its activity directly and leaves current unchanged.
				if (PermissUtil.checkPermissions(getActivity(), PermissUtil.appNeedPermissions)) {
					StartActivityUtil.startActivity(mContext, WorkDemoActivity.class);
				} else {
					//请求权限
					PermissUtil.checkPermissions(getActivity(), PermissUtil.appNeedPermissions);

				}
				break;
			case R.id.hb:
				//账单查看
				if ("".equals(SPUtils.get(mContext, "token", "").toString())){
					ToastUtil.getInstance().showErrorMsg("请先登录");
					StartActivityUtil.startActivity(mContext, LoginNewActivity.class);
					return;
				}
				if (PermissUtil.checkPermissions(getActivity(), PermissUtil.appNeedPermissions)) {

					// Requires the host activity to be MainActivity, or the cast throws; each tap
					// creates a fresh BillFragment and commits the transaction that
					// switchFragments returns.
					MainActivity activity=(MainActivity)getActivity();
					billFragment=new BillFragment();
					activity.switchFragments(billFragment).commit();
				} else {
					//请求权限
					PermissUtil.checkPermissions(getActivity(), PermissUtil.appNeedPermissions);

				}
				break;
			case R.id.txt_ghbj:
				//修改背景色
				if ("".equals(SPUtils.get(mContext, "token", "").toString())){
					ToastUtil.getInstance().showErrorMsg("请先登录");
					StartActivityUtil.startActivity(mContext, LoginNewActivity.class);
					return;
				}
				// Picker tiles differ only in the tag stored in current, here 8, then 12, 11, 10,
				// 2 and 4 in the cases below.
				if (PermissUtil.checkPermissions(getActivity(), PermissUtil.appNeedPermissions)) {
					//选择照片
					current=8;
					SelectPicUtil.selectPic(getActivity(), 1,INPUT_FILE_REQUEST_CODE);
				} else {
					//请求权限
					PermissUtil.checkPermissions(getActivity(), PermissUtil.appNeedPermissions);

				}
				break;
			case R.id.txt_tpys:
				//图片压缩
				if ("".equals(SPUtils.get(mContext, "token", "").toString())){
					ToastUtil.getInstance().showErrorMsg("请先登录");
					StartActivityUtil.startActivity(mContext, LoginNewActivity.class);
					return;
				}
				if (PermissUtil.checkPermissions(getActivity(), PermissUtil.appNeedPermissions)) {
					//选择照片
					current=12;
					SelectPicUtil.selectPic(getActivity(), 1,INPUT_FILE_REQUEST_CODE);
				} else {
					//请求权限
					PermissUtil.checkPermissions(getActivity(), PermissUtil.appNeedPermissions);

				}
				break;
			case R.id.txt_zdys:
				//指定压缩
				if ("".equals(SPUtils.get(mContext, "token", "").toString())){
					ToastUtil.getInstance().showErrorMsg("请先登录");
					StartActivityUtil.startActivity(mContext, LoginNewActivity.class);
					return;
				}
				if (PermissUtil.checkPermissions(getActivity(), PermissUtil.appNeedPermissions)) {
					//选择照片
					current=11;
					SelectPicUtil.selectPic(getActivity(), 1,INPUT_FILE_REQUEST_CODE);
				} else {
					//请求权限
					PermissUtil.checkPermissions(getActivity(), PermissUtil.appNeedPermissions);

				}
				break;
			case R.id.txt_upcc:
				//证件码生成
				if ("".equals(SPUtils.get(mContext, "token", "").toString())){
					ToastUtil.getInstance().showErrorMsg("请先登录");
					StartActivityUtil.startActivity(mContext, LoginNewActivity.class);
					return;
				}
				if (PermissUtil.checkPermissions(getActivity(), PermissUtil.appNeedPermissions)) {
					//选择照片
					current=10;
					SelectPicUtil.selectPic(getActivity(), 1,INPUT_FILE_REQUEST_CODE);
				} else {
					//请求权限
					PermissUtil.checkPermissions(getActivity(), PermissUtil.appNeedPermissions);

				}
				break;
			case R.id.txt_gszh:
				//格式转换
				if ("".equals(SPUtils.get(mContext, "token", "").toString())){
					ToastUtil.getInstance().showErrorMsg("请先登录");
					StartActivityUtil.startActivity(mContext, LoginNewActivity.class);
					return;
				}
				if (PermissUtil.checkPermissions(getActivity(), PermissUtil.appNeedPermissions)) {
					//选择照片
					current=2;
					SelectPicUtil.selectPic(getActivity(), 1,INPUT_FILE_REQUEST_CODE);
				} else {
					//请求权限
					PermissUtil.checkPermissions(getActivity(), PermissUtil.appNeedPermissions);

				}
				break;
			case R.id.txt_banshen:
				//半身照制作
				if ("".equals(SPUtils.get(mContext, "token", "").toString())){
					ToastUtil.getInstance().showErrorMsg("请先登录");
					StartActivityUtil.startActivity(mContext, LoginNewActivity.class);
					return;
				}
				if (PermissUtil.checkPermissions(getActivity(), PermissUtil.appNeedPermissions)) {
					// Like the other direct-launch tiles, it needs both gates but sets no current
					// tag.
					StartActivityUtil.startActivity(mContext, BanShenDemoActivity.class);
				} else {
					//请求权限
					PermissUtil.checkPermissions(getActivity(), PermissUtil.appNeedPermissions);

				}
				break;
			case R.id.txt_dbsf:
				//多版身份证
				if ("".equals(SPUtils.get(mContext, "token", "").toString())){
					ToastUtil.getInstance().showErrorMsg("请先登录");
					StartActivityUtil.startActivity(mContext, LoginNewActivity.class);
					return;
				}
				if (PermissUtil.checkPermissions(getActivity(), PermissUtil.appNeedPermissions)) {
					//选择照片
					current=4;
					SelectPicUtil.selectPic(getActivity(), 1,INPUT_FILE_REQUEST_CODE);
				} else {
					//请求权限
					PermissUtil.checkPermissions(getActivity(), PermissUtil.appNeedPermissions);

				}
				break;
			case R.id.xiufu://我要修复
				if ("".equals(SPUtils.get(mContext, "token", "").toString())){
					ToastUtil.getInstance().showErrorMsg("请先登录");
					StartActivityUtil.startActivity(mContext, LoginNewActivity.class);
					return;
				}
				if (PermissUtil.checkPermissions(getActivity(), PermissUtil.appNeedPermissions)) {
					// The repair tile also launches its activity directly once both gates pass.
					StartActivityUtil.startActivity(mContext, PhotoRepairActivity.class);
				} else {
					//请求权限
					PermissUtil.checkPermissions(getActivity(), PermissUtil.appNeedPermissions);

				}
				break;
			case R.id.zjz:
				if ("".equals(SPUtils.get(mContext, "token", "").toString())){
					ToastUtil.getInstance().showErrorMsg("请先登录");
					StartActivityUtil.startActivity(mContext, LoginNewActivity.class);
					return;
				}
				if (PermissUtil.checkPermissions(getActivity(), PermissUtil.appNeedPermissions)) {
					// Opens KeyActivity directly; the note after this call names the feature.
					StartActivityUtil.startActivity(mContext, KeyActivity.class);
				} else {
					//请求权限
					PermissUtil.checkPermissions(getActivity(), PermissUtil.appNeedPermissions);

				}
				//制作证件照
				break;

		}
	}


	/**
	 * The callback is only stored and returned here; this class never invokes it.
	 */
	public OnButtonClick getOnButtonClick() {
		return onButtonClick;
	}

	public void setOnButtonClick(OnButtonClick onButtonClick) {
		this.onButtonClick=onButtonClick;
	}



	private OnButtonClick onButtonClick;
	public interface OnButtonClick {
		void onClick(View v);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a successful result with request code INPUT_FILE_REQUEST_CODE, which the picker uses,
		// is handled. Only the first selected Uri is used, and the path shown may be null when
		// getRealFilePath cannot resolve it.
		if (resultCode == getActivity().RESULT_OK && requestCode == INPUT_FILE_REQUEST_CODE) {
			// The selection list must hold at least one Uri, because get(0) throws on an empty
			// list; picking is limited to one image, so later entries are never present.
			List<Uri> mSelected = Matisse.obtainResult(data);


			// A file or scheme-less Uri gives its path directly, while a content Uri goes through
			// a MediaStore query.
			String filePathFromUri = getRealFilePath(mContext, mSelected.get(0));
			LogUtil.d("dsafasdf", filePathFromUri);
			ToastUtil.getInstance().showErrorMsg(filePathFromUri);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including the return from LoginNewActivity, so the header and
		// buttons follow any token stored meanwhile. On first display with no token the prompt
		// comes from both initView and here, and the logged-out branch leaves avatar and name as
		// they were.
		if ("".equals(SPUtils.get(mContext, "token","").toString())){
			ToastUtil.getInstance().showErrorMsg("请先登录");
			view.findViewById(R.id.btn_exit).setVisibility(View.GONE);
			view.findViewById(R.id.btn_del).setVisibility(View.GONE);

		}else {
			GlideUtils.showImageViewToCircle(mContext,null, SPUtils.get(mContext,"av","").toString(),imgHead);
			txtName.setText(SPUtils.get(mContext,"nickname","").toString());
			view.findViewById(R.id.btn_exit).setVisibility(View.VISIBLE);
			view.findViewById(R.id.btn_del).setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 通过uri获取文件的绝对路径
	 */
	public static String getRealFilePath(final Context context, final Uri uri) {
		final String scheme = uri.getScheme();
		String data = null;
		if (scheme == null)
			data = uri.getPath();
		else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			data = uri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			// Only the DATA column is requested, and only the first row is read; a null cursor or
			// empty result leaves the answer null.
			Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
			if (null != cursor) {
				if (cursor.moveToFirst()) {
					int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					// getColumnIndex returns -1 when the provider has no DATA column, in which
					// case null is returned.
					if (index > -1) {
						data = cursor.getString(index);
					}
				}
				// Closed only on the path where the query returned a cursor, after the first row
				// has been read.
				cursor.close();
			}
		}
		return data;
	}


}
