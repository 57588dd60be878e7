/*
 * Shows a share dialog whose buttons send one piece of content to a WeChat chat, WeChat moments,
 * Weibo, QQ, Qzone or the system chooser. The constructor creates the three SDK clients, checks
 * which apps are available, and registers with the ones it finds. showShareDialog hides the
 * buttons of targets found unavailable and attaches a listener from this package to each button.
 * Each listener calls a send method with the shareType fixed at construction, and that method
 * switches on the codes 10000 to 10003 to pick a text, image, link or webpage builder. The
 * builders read title, shareUrl and imagePath at click time, so the setters must run before a
 * button is pressed.
 */
package com.fx678.finace.share.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.Tencent;
import com.yuanyoudashi.finace.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

/**
 * 分享对话框
 *
 */
public class ShareDialog {
	// 分享信息相关
	private Context context = null;
	/**
	 * The link used by the webpage shares and the system text share. It is null until setShareUrl
	 * is called.
	 */
	private String shareUrl;
	/**
	 * Local file path read by the image shares and the link-with-thumbnail share. It is null until
	 * setImagePath is called.
	 */
	private String imagePath;
	/**
	 * Used as the text, message title and description by the text, link and webpage shares.
	 */
	private String title;
	
	// 微信相关数据
	private boolean weixinInstalled;
	/**
	 * Decides whether the moments button is shown. Only the WeChat API level check sets its final
	 * value.
	 */
	private boolean timelineSupported;
	private IWXAPI weixinApi;

	// 新浪微博相关数据
	private boolean weiboInstalled;
	private IWeiboShareAPI weiboApi;
	
	// 腾讯QQ相关数据
	private boolean qqInstalled;
	/**
	 * This field is private and assigned only here, so the Qzone button is always hidden.
	 */
	private boolean qzoneSupported = false;
	/**
	 * This field is only ever true, so the no-target branch in showShareDialog does not fire.
	 */
	private boolean systemShareAvailable = true;
	private Tencent tencentApi;
	/**
	 * The share type code is fixed at construction. It is package-private so the click listeners
	 * can pass it to the send methods.
	 */
	int shareType;
	/**
	 * Null until showShareDialog builds it. The listeners dismiss it after sending.
	 */
	Dialog dialog;
	
	public ShareDialog(Context context, int shareType, String title) {
		this.context = context;
		this.title = title;
		this.shareType = shareType;
		// init WeixinApi
		this.weixinApi = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID");
		
		// init WeiboApi
		this.weiboApi = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");

		// init QqApi and QZone Api
		this.tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", context);

		// These checks must come after the clients are created above, because each one queries a
		// client. Registration below then runs only for the apps found here.
		checkWeiboInstalled();
		checkWeixinInstalled();
		checkTimelineSupport();
		checkQqInstalled();
		
		if (weiboInstalled) {
			// 将应用注册到微博客户端  
			weiboApi.registerApp();
		}
		if (weixinInstalled) {
			// 将应用注册到微信
			weixinApi.registerApp("YOUR_WEIXIN_APP_ID");
		}
	}
	
	/**
	 * @param share_type 分享的类型。
	 */
	void sendWeibo(int share_type) {
		// Article-with-image (10002) falls through to the same image share as a plain image
		// (10001). Any code outside 10000 to 10003 sends nothing.
		switch (share_type) {
		case 10000: // 纯文本
			shareWeiboText();
			break;
		case 10001: // 纯图片
		case 10002: // 文章和图片
			shareWeiboImage();
			break;
		case 10003: // 链接
			shareWeiboWebpage();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 是否显示按钮
	 * @param button
	 * @param visible
	 */
	private void setButtonVisible(View button, boolean visible) {
		// GONE, rather than INVISIBLE, means a hidden button takes no space in the layout.
		if (visible) {
			button.setVisibility(View.VISIBLE);
		} else {
			button.setVisibility(View.GONE);
		}
	}

	/**
	 * Encodes the bitmap as JPEG at quality 100 into memory. With toRecycle true, the bitmap is
	 * recycled right after compressing, so the caller must not use it again. Closing a
	 * ByteArrayOutputStream has no effect, so the catch only logs.
	 */
	public static byte[] bitmapToJpegBytes(Bitmap bitmap, boolean toRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
		if (toRecycle) {
			bitmap.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
		
	/**
	 * Appends the current time in milliseconds to the type. For example, "img" at 12345 ms gives
	 * "img12345", and a null type gives "12345". Two calls with the same type in the same
	 * millisecond return equal ids.
	 */
	private String buildTransactionId(final String type) {
		if (type == null) {
			return String.valueOf(System.currentTimeMillis());
		} else {
			return type + System.currentTimeMillis();
		}
	}
		
	/**
	 * Same code mapping as sendWeibo, but the content goes to a WeChat chat. Codes 10001 and 10002
	 * both send the image file itself.
	 */
	void sendWeixin(int shareType) {
		switch (shareType) {
		case 10000:
			shareWeixinText();
			break;
		case 10001:
		case 10002:
			shareWeixinImage();
			break;
		case 10003:
			shareWeixinWebpage();
			break;
		default:
			break;
		}
	}
	
	private void checkWeiboInstalled(){
		weiboInstalled = weiboApi.isWeiboAppInstalled();
	}
	
	/**
	 * Unlike the chat path, 10002 sends a link card that uses the image only as its thumbnail,
	 * instead of sending the image itself.
	 */
	final void sendWeixinTimeline(int share_type) {
		switch (share_type) {
		case 10000:
			shareWeixinTimelineText();
			break;
		case 10001:
			shareWeixinTimelineImage();
			break;
		case 10002:
			shareWeixinTimelineLink();
			break;
		case 10003:
			shareWeixinTimelineWebpage();
			break;
		default:
			break;
		}
	}
	
	private void checkWeixinInstalled(){
		weixinInstalled = weixinApi.isWXAppInstalled();
	}
	
	/**
	 * Only image (10001) and webpage (10003) are handled; text and article-with-image codes send
	 * nothing.
	 */
	final void sendQq(int share_type) {
		switch (share_type) {
		case 10001:
			shareQqImage();
			break;
		case 10003:
			shareQqWebpage();
			break;
		default:
			break;
		}
	}
	
	private void checkQqInstalled(){
		qqInstalled = tencentApi.isSessionValid();
		// QQ分享按钮始终隐藏
		qqInstalled = false;
	}
	
	/**
	 * Handles the same two codes as sendQq and ignores every other code.
	 */
	final void sendQzone(int share_type) {
		switch (share_type) {
		case 10001:
			shareQzoneImage();
			break;
		case 10003:
			shareQzoneWebpage();
			break;
		default:
			break;
		}
	}
	
	/**
	 * The install-based value set here is overwritten by the API level test that follows. Moments
	 * are offered only when the WeChat app reports an API level at or above the constant.
	 */
	private void checkTimelineSupport(){
		timelineSupported = weixinApi.isWXAppInstalled();
		
		// 微信版本需支持朋友圈
		if(weixinApi.getWXAppSupportAPI() >= 553779201) {
			timelineSupported = true;
		}else {
			timelineSupported = false;
		}
		
	}

	/**
	 * 通过系统分享
	 */
	final void shareToSystem() {
		// Reads the shareType field directly instead of taking a parameter. Only image (10001) and
		// link (10003) open a chooser; every other code does nothing.
		Intent intent = null;
		switch (shareType) {
		case 10001:
			intent = new Intent(Intent.ACTION_SEND); 
			Uri uri = Uri.fromFile(new File(getImagePath()));
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			intent.setType("image/jpeg");
			context.startActivity(Intent.createChooser(intent, "选择分享应用"));
			break;
		case 10003:
			intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("text/plain"); // 分享发送的数据类型
			intent.putExtra(Intent.EXTRA_SUBJECT, title); // 分享的主题
			intent.putExtra(Intent.EXTRA_TEXT, shareUrl); // 分享的内容
			context.startActivity(Intent.createChooser(intent, "选择分享应用"));
			break;
		default:
			break;
		}
	}

	// 微信分享
	private void shareWeixinText() {
		// 初始化一个WXTextObject对象
		WXTextObject textObject = new WXTextObject();
		textObject.text = title;

		// 用WXTextObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObject;
		msg.description = title;

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Scene 0 sends to a chat. shareWeixinTimelineText below is the same except for scene 1.
		req.transaction = buildTransactionId("text");
		req.message = msg;
		req.scene = 0; // 会话

		// 调用api接口发送数据到微信
		weixinApi.sendReq(req);		
	}
	
	private void shareWeixinTimelineText() {
		// 初始化一个WXTextObject对象
		WXTextObject textObject = new WXTextObject();
		textObject.text = title;

		// 用WXTextObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObject;
		msg.description = title;

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransactionId("text");
		req.message = msg;
		req.scene = 1; // 朋友圈

		// 调用api接口发送数据到微信
		weixinApi.sendReq(req);		
	}
	
	/**
	 * The transaction here is the bare millisecond time, unlike the prefixed ids built for WeChat.
	 */
	private void shareWeiboText() {
		// 1. 初始化微博的分享消息
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

		TextObject textObject = new TextObject();
		textObject.text = title;
		weiboMessage.textObject = textObject;

		// 2. 初始化从第三方到微博的消息请求
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;

		// 3. 发送请求消息到微博，唤起微博分享界面
		weiboApi.sendRequest(request);
	}
	
	private void shareWeixinImage() {
		// Each image share checks the file first. If the file is missing, it shows a toast with
		// the path and sends nothing.
		if (!(new File(getImagePath())).exists()) {
			String tips = context.getString(R.string.send_img_file_not_exist);
			Toast.makeText(context, tips + " path = " + getImagePath(), Toast.LENGTH_LONG).show();
			return;
		}
		
		WXImageObject imgObj = new WXImageObject();
		//设置文件路径
		imgObj.setImagePath(getImagePath());

		//初始化WXMediaMessage消息对象
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;

		// The thumbnail is the app launcher icon, not a scaled copy of the shared image. The
		// decoded icon is recycled once it has been encoded.
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
		msg.thumbData = bitmapToJpegBytes(bmp, true);

		// 创建聊天请求
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransactionId("img");
		req.message = msg;
		req.scene = 0; // 会话

		// 调用api接口发送数据到微信
		weixinApi.sendReq(req); 	
	}

	/**
	 * shareUrl becomes the card's link, and title fills both the card title and the description.
	 */
	private void shareWeixinWebpage() {
		WXWebpageObject webPage = new WXWebpageObject();
		webPage.webpageUrl = shareUrl;
		WXMediaMessage msg = new WXMediaMessage(webPage);
		msg.title = title;
		msg.description = title;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// transaction字段用于唯一标识一个请求
		req.transaction = buildTransactionId("webpage");
		req.message = msg;
		req.scene = 0; // 会话

		// 调用api接口发送数据到微信
		weixinApi.sendReq(req); 
	}

	private void shareWeixinTimelineWebpage() {
		WXWebpageObject webPage = new WXWebpageObject();
		webPage.webpageUrl = shareUrl;
		WXMediaMessage msg = new WXMediaMessage(webPage);
		msg.title = title;
		msg.description = title;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// transaction字段用于唯一标识一个请求
		req.transaction = buildTransactionId("webpage");
		req.message = msg;
		req.scene = 1; // 朋友圈

		// 调用api接口发送数据到微信
		weixinApi.sendReq(req); 
	}
	
	/**
	 * Unlike the chat image share, no thumbnail is set here.
	 */
	private void shareWeixinTimelineImage() {
		if (!(new File(getImagePath())).exists()) {
			String tips = context.getString(R.string.send_img_file_not_exist);
			Toast.makeText(context, tips + " path = " + getImagePath(), Toast.LENGTH_LONG).show();
			return;
		}
		
		WXImageObject imgObj = new WXImageObject();
		//设置文件路径
		imgObj.setImagePath(getImagePath());

		//初始化WXMediaMessage消息对象
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;

		// 创建聊天请求
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransactionId("img");
		req.message = msg;
		req.scene = 1; // 朋友圈
		
		// 调用api接口发送数据到微信
		weixinApi.sendReq(req); 	
	}
	
	/**
	 * Sends a link card to a fixed portal page. The shared image is used only as the card's
	 * thumbnail.
	 */
	private void shareWeixinTimelineLink() {
		if (!(new File(getImagePath())).exists()) {
			String tips = context.getString(R.string.send_img_file_not_exist);
			Toast.makeText(context, tips + " path = " + getImagePath(), Toast.LENGTH_LONG).show();
			return;
		}
		
		WXWebpageObject webPage = new WXWebpageObject();
		webPage.webpageUrl = "http://www.portal.example/3g/index.shtml";
		WXMediaMessage msg = new WXMediaMessage(webPage);
		msg.title = title;
		msg.description = title;
		Bitmap bmp = BitmapFactory.decodeFile(getImagePath());
		// The thumbnail is half the image's width and height, so 800x600 becomes 400x300. The full
		// bitmap is recycled right after scaling.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth() / 2, bmp.getHeight() / 2, true);
		bmp.recycle();
		msg.thumbData = bitmapToJpegBytes(thumbBmp, true);
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction is the bare millisecond time, without the type prefix that
		// buildTransactionId adds.
		req.transaction = System.currentTimeMillis() + "";
		req.message = msg;
		req.scene = 1; // 朋友圈

		// 调用api接口发送数据到微信
		weixinApi.sendReq(req); 	
	}

	/**
	 * A fresh GUID identifies the card, the launcher icon is its thumbnail, and shareUrl is its
	 * action link. A text object repeats the title alongside the card.
	 */
	private void shareWeiboWebpage() {
		WebpageObject mediaObject = new WebpageObject();
		mediaObject.identify = Utility.generateGUID();
		mediaObject.title = title;
		mediaObject.description = title;

		// 设置缩略图
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
		mediaObject.setThumbImage(bmp);
		mediaObject.actionUrl = shareUrl;
		mediaObject.defaultText = title;

		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		weiboMessage.mediaObject = mediaObject;

		TextObject textObject = new TextObject();
		textObject.text = title;
		weiboMessage.textObject = textObject;

		// 2. 初始化从第三方到微博的消息请求  
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;

		// 3. 发送请求消息到微博，唤起微博分享界面
		weiboApi.sendRequest(request);
	}
		    
    private void shareWeiboImage() {
    	if (!(new File(getImagePath())).exists()) {
    		String tips = context.getString(R.string.send_img_file_not_exist);
    		Toast.makeText(context, tips + " path = " + getImagePath(), Toast.LENGTH_LONG).show();
    		return;
    	}
    	
    	WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

    	// 1. 初始化微博的分享消息
    	ImageObject imageObject = new ImageObject();
    	TextObject textObject = new TextObject();
		textObject.text = title;
    	weiboMessage.textObject = textObject;

    	// 先只读取尺寸，过长的图片采样减半
    	BitmapFactory.Options options = new BitmapFactory.Options();
    	// This first decode fills only outWidth and outHeight, without allocating pixels.
    	options.inJustDecodeBounds = true;

    	BitmapFactory.decodeFile(getImagePath(), options);
    	// An image more than five times taller than wide is decoded at half size. For example,
    	// 400x2400 gives 2400 > 2000, so inSampleSize is 2 and the decode yields 200x1200.
    	if (options.outHeight > (options.outWidth * 5)) {
    		options.inSampleSize = 2;
    	} else {
    		options.inSampleSize = 1;
    	}
    	options.inJustDecodeBounds = false;
    	Bitmap bmp = BitmapFactory.decodeFile(getImagePath(), options);
    	// This halves the size again. A tall image therefore reaches Weibo at a quarter of each
    	// side, and any other image at half: 200x1200 becomes 100x600.
    	Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, bmp.getWidth() / 2, bmp.getHeight() / 2, true);
    	bmp.recycle();
    	imageObject.setImageObject(thumbBmp);
    	weiboMessage.imageObject = imageObject;
    	weiboMessage.textObject = textObject;

    	SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
    	// 用transaction唯一标识一个请求
    	request.transaction = String.valueOf(System.currentTimeMillis());
    	request.multiMessage = weiboMessage;

    	// 3. 发送请求消息到微博，唤起微博分享界面
    	weiboApi.sendRequest(request);
    }
    
    // QQ开始
    private void shareQqWebpage() {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", title);
        params.putString("targetUrl", shareUrl);
        // The context is cast to Activity, so a plain Context throws ClassCastException here. The
        // same cast is made in every QQ and Qzone share.
        tencentApi.shareToQQ((Activity)context, params, new QqShareListener(this));
    }
    
    private void shareQqImage() {
        final Bundle params = new Bundle();
        // Passes the local image path and the app name. The numeric req_type and cflag values go
        // to the SDK unchanged.
        params.putString("imageLocalUrl", getImagePath());
        params.putString("appName", context.getResources().getString(R.string.app_name));
        params.putInt("req_type", 5);
        params.putInt("cflag", 1);
        tencentApi.shareToQQ((Activity)context, params, new QqShareListener(this));
    }
    // QQ结束
    
    // qzone开始
    private void shareQzoneWebpage() {
        final Bundle params = new Bundle();
        //分享类型  
        params.putInt("req_type", 1);
        //分享标题  
        params.putString("title", title);
        //分享的描述  
        params.putString("summary", title);
        //内容地址  
        params.putString("targetUrl", shareUrl);
        
        tencentApi.shareToQzone((Activity)context, params, new QqShareListener(this));
    }
    
    /**
     * The title, summary and target URL here are fixed literals. Only the image list, which holds
     * the local image path, comes from this dialog.
     */
    private void shareQzoneImage() {
        final Bundle params = new Bundle();
        //分享类型
        params.putInt("req_type", 0);
        //分享标题  
        params.putString("title", "标题");
        //分享的描述  
        params.putString("summary", "摘要");
        //内容地址  
        params.putString("targetUrl", "http://www.portal.example");
        //图片链接   
        ArrayList<String> imgUrlList=new ArrayList<String>();
        imgUrlList.add(getImagePath());
        params.putStringArrayList("imageUrl", imgUrlList);
        
        tencentApi.shareToQzone((Activity)context, params, new QqShareListener(this));
    }
    // qzone结束

    public String getImagePath() {
		return imagePath;
	}

	/**
	 * Must be called before any image share, because the builders read this value when a button is
	 * clicked.
	 */
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setShareUrl(String shareUrl) {
		try {
			this.shareUrl = shareUrl;
		} catch (Exception e) {
		}
	}

	public void showShareDialog() {

		LayoutInflater inflater = LayoutInflater.from(context);
		// The layout must define the six LinearLayout ids looked up below; any missing id makes
		// the calls that follow throw.
		View view_a = inflater.inflate(R.layout.a1002_shatedialog, null);
		dialog = new AlertDialog.Builder(context).setView(view_a).create();
        
        dialog.show();
		LinearLayout btn_wx = ((LinearLayout) view_a.findViewById(R.id.btn_wx));
		LinearLayout btn_pyq = ((LinearLayout) view_a.findViewById(R.id.btn_pyq));
		LinearLayout btn_xlwb = ((LinearLayout) view_a.findViewById(R.id.btn_xlwb));
		LinearLayout btn_qq = ((LinearLayout) view_a.findViewById(R.id.btn_qq));
		LinearLayout btn_qqzone = ((LinearLayout) view_a.findViewById(R.id.btn_qqzone));
		LinearLayout btn_system = ((LinearLayout) view_a.findViewById(R.id.btn_system));
		
		// Visibility comes from checks made once in the constructor, so an app installed later is
		// not offered until a new ShareDialog is created.
		setButtonVisible(btn_xlwb, weiboInstalled);

		setButtonVisible(btn_wx, weixinInstalled);
		setButtonVisible(btn_pyq, timelineSupported);

		setButtonVisible(btn_qq, qqInstalled);
		setButtonVisible(btn_qqzone, qzoneSupported);
		
		if (!weixinInstalled && !timelineSupported
				&& !weiboInstalled 
				&& !qqInstalled && !qzoneSupported
				&& !systemShareAvailable) {
			dialog.dismiss();
			Toast.makeText(context, "目前支持微信/微博/朋友圈",
					Toast.LENGTH_LONG).show();
		}

		// Listeners are attached even if the dialog was dismissed above. Each listener holds this
		// dialog and reads shareType when clicked.
		btn_wx.setOnClickListener(new WeChatClickListener(this));
		btn_pyq.setOnClickListener(new MomentsClickListener(this));
		btn_xlwb.setOnClickListener(new WeiboClickListener(this));
		btn_qq.setOnClickListener(new QqClickListener(this));
		btn_qqzone.setOnClickListener(new QzoneClickListener(this));
		btn_system.setOnClickListener(new SystemClickListener(this));
	}



}
