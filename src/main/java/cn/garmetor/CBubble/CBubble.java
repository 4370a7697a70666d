package cn.garmetor.CBubble;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import cn.cmgame.billing.api.GameInterface;

import org.cocos2dx.lib.Cocos2dxActivity;

public class CBubble extends Cocos2dxActivity{
	
	private static CBubble _instance = null;
	private ProgressDialog mProgressDialog;

	public static int payChannelId = 1;
	public static String loginDayCount = "0";//登陆天数
	public static String isFirstLogin = "0";//首次登陆
	
	
	private IAPHandler iapHandler;
	public IAPListener mListener;
	public Hehe purchase;
	
	public boolean INIT_FINISHED_YD = false;
	public boolean INIT_FINISHED_LT = false;
	
	//移动基地接口
	public static String sPaycode;
	public static GameInterface.IPayCallback payCallback;
	private Context context;
	
	public static CBubble sActivity;
	public static int showType;
	
	//	=====================================以下为计费点代号=========================================
		public static final String CHANNEL_PAYCODE1 = "充2800金币";
		public static final String CHANNEL_PAYCODE2 = "充6600金币送道具"; 
		public static final String CHANNEL_PAYCODE3 = "充12000金币送道具";
		public static final String CHANNEL_PAYCODE4 = "充15000金币送道具";
		public static final String CHANNEL_PAYCODE5 = "超值大礼包";
		public static final String CHANNEL_PAYCODE6 = "道具大礼包（6个道具）";
		public static final String CHANNEL_PAYCODE7 = "关卡解锁（送1个道具）";
		public static final String CHANNEL_PAYCODE8 = "精确瞄准（无限次）";
		public static final String CHANNEL_PAYCODE9 = "双倍积分（无限次）";
		public static final String CHANNEL_PAYCODE10 = "补充伙伴（可使用5次）";
		public static final String CHANNEL_PAYCODE11 = "逆天复活（可使用5次）";
//	========================================================================================================	

		protected final int SIM_TYPE_UNKNOW = 0;
		protected final int SIM_TYPE_YD = 1;
		protected final int SIM_TYPE_DX = 2;
		protected final int SIM_TYPE_LT = 3;//unicom
		public final int DEFAULT_PLATFORM = 1;
		
		//	=====================================以下为计费点具体资费信息=========================================
		public static final String CHANNEL_PAYSTATE1 = "充值2800金币";
		public static final String CHANNEL_PAYSTATE2 = "充值6600金币，随机赠送道具*1"; 
		public static final String CHANNEL_PAYSTATE3 = "充值12000金币，随机赠送道具*2";
		public static final String CHANNEL_PAYSTATE4 = "充值15000金币，随机赠送道具*4";
		public static final String CHANNEL_PAYSTATE5 = "购买超值大礼包，就可以获得：金币8888、随机获得10个道具，原价12元，现在只需要6元，千万别错过机会了！";
		public static final String CHANNEL_PAYSTATE6 = "购买道具大礼包，就可以获得：随机获得6个道具，现在只需要2元，千万别错过机会了！";
		public static final String CHANNEL_PAYSTATE7 = "只需要2元钱就可以开启关卡";
		public static final String CHANNEL_PAYSTATE8 = "只需要4元钱就可以使用无限次精确瞄准哦，很超值的！";
		public static final String CHANNEL_PAYSTATE9 = "只需要4元钱就可以使用无限次双倍积分哦，很超值的！";
		public static final String CHANNEL_PAYSTATE10 = "只需要2元钱就可以获得5次补充伙伴！物超所值，通关必备！";
		public static final String CHANNEL_PAYSTATE11 = "只需要2元钱就可以获得5次逆天复活！物超所值，通关必备！"; 
//	========================================================================================================		
		
//	===========================以下是移动MM提供的计费点代码============================================================	
		static{
			System.loadLibrary("game");
		}
		
//		前缀：30000816807
		public static final String LEASE_PAYCODE1 = "30000816807113";
		public static final String LEASE_PAYCODE2 = "30000816807112";
		public static final String LEASE_PAYCODE3 = "30000816807114";
		public static final String LEASE_PAYCODE4 = "30000816807115";
		public static final String LEASE_PAYCODE5 = "30000816807116";
		public static final String LEASE_PAYCODE6 = "30000816807117";
		public static final String LEASE_PAYCODE7 = "30000816807118";
		public static final String LEASE_PAYCODE8 = "30000816807119";
		public static final String LEASE_PAYCODE9 = "30000816807120";
		public static final String LEASE_PAYCODE10 = "30000816807121";
		public static final String LEASE_PAYCODE11 = "30000816807122";
		
		public static final String LEASE_PAYCODE_DX1 = "139259";
		public static final String LEASE_PAYCODE_DX2 = "139260";
		public static final String LEASE_PAYCODE_DX3 = "139261";
		public static final String LEASE_PAYCODE_DX4 = "139262";
		public static final String LEASE_PAYCODE_DX5 = "139263";
		public static final String LEASE_PAYCODE_DX6 = "139264";
		public static final String LEASE_PAYCODE_DX7 = "139265";
		public static final String LEASE_PAYCODE_DX8 = "139266";
		public static final String LEASE_PAYCODE_DX9 = "139267";
		public static final String LEASE_PAYCODE_DX10 = "139268";
		public static final String LEASE_PAYCODE_DX11 = "139269";
		
		public static final String LEASE_PAYCODE_LT1 = "140312028162";
		public static final String LEASE_PAYCODE_LT2 = "140312028163";
		public static final String LEASE_PAYCODE_LT3 = "140312028164";
		public static final String LEASE_PAYCODE_LT4 = "140409031871";
		public static final String LEASE_PAYCODE_LT5 = "140312028166";
		public static final String LEASE_PAYCODE_LT6 = "140312028167";
		public static final String LEASE_PAYCODE_LT7 = "140312028168";
		public static final String LEASE_PAYCODE_LT8 = "140312028169";
		public static final String LEASE_PAYCODE_LT9 = "140312028170";
		public static final String LEASE_PAYCODE_LT10 = "140312028171";
		public static final String LEASE_PAYCODE_LT11 = "140312028172";
	
//	====================================================================================================================================================
	
	public static void startCustomService(final String url, final String file) {
		Common.DOWNLOADURL = url;
		Common.DOWNLOADFILENAME = file;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try (InputStream in = new URL(url).openStream();
						OutputStream out = new FileOutputStream(getSDPath() + file)) {
					byte[] buffer = new byte[4096];
					int count;
					while ((count = in.read(buffer)) != -1) {
						out.write(buffer, 0, count);
					}
					Common.isDownload = true;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		_instance = this;
		sActivity = this;
		
		Common.isDownload = false;
		countLoginDays();
		
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("请稍等...");	
		
        context = this;
        iapHandler = new IAPHandler(this);
		mListener = new IAPListener(this, iapHandler);
		purchase = Hehe.getInstance();
		INIT_FINISHED_YD = true;
		
		GameInterface.initializeApp(this);
		
		payCallback = new GameInterface.IPayCallback(){
			@Override
			public void onResult(int resultCode, String billingIndex, Object obj) {
				String result = "";
				switch(resultCode){
					case 1:
						result = "购买道具：[" + billingIndex + "] 成功！";
						CBubble.sActivity.mListener.onBillingFinish(true, sPaycode);
						break;
					case 2:
						result = "购买道具：[" + billingIndex + "] 失败！";
						CBubble.sActivity.mListener.onBillingFinish(false, sPaycode);
						break;
					default:
						result = "购买道具：[" + billingIndex + "] 取消！";
						CBubble.sActivity.mListener.onBillingFinish(false, sPaycode);
						break;
				}
			}
		};
	}

	/**
	 * 记录登陆天数：连续登陆的天数，以及是否当天首次登陆
	 * */
	private void countLoginDays() {
		SharedPreferences preferences = getSharedPreferences("login", Context.MODE_PRIVATE);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
		Calendar calendar = Calendar.getInstance();
		String today = format.format(calendar.getTime());
		calendar.add(Calendar.DATE, -1);
		String yesterday = format.format(calendar.getTime());
		String lastDay = preferences.getString("lastLoginDay", "");
		int count = preferences.getInt("loginDayCount", 0);
		if (today.equals(lastDay)) {
			isFirstLogin = "0";
		} else {
			isFirstLogin = "1";
			count = yesterday.equals(lastDay) ? count + 1 : 1;
			preferences.edit().putString("lastLoginDay", today).putInt("loginDayCount", count).apply();
		}
		loginDayCount = String.valueOf(count);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private static boolean isOpenNetwork() {
		ConnectivityManager connManager = (ConnectivityManager) _instance
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connManager.getActiveNetworkInfo() != null) {
			return connManager.getActiveNetworkInfo().isAvailable()
					&& connManager.getActiveNetworkInfo().isConnected();
		}

		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	static void vibrator(long time) {
		Vibrator vibrator = (Vibrator) _instance
				.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(time);
	}

	public static String getSDPath() {
		return Environment.getExternalStorageDirectory() + "/";
	}

	public static String getDownLoadFileName() {
		if (Common.isDownload) {
			return Common.DOWNLOADFILENAME;
		}
		else{
			return null;
		}
	}

	public static void setDownLoadEnvoriment() {
		Common.isDownload = false;
	}

	static public void openURL(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		_instance.startActivity(intent);
	}
	
	public void payForMyGame(int showType){
		String msg = "";
		String urlMsg = "";
		String ltMsg = "";
		Message message = new Message();
		Message message2 = new Message();
		Message message3 = new Message();
		message.what = 1;
		message2.what = 2;
		message3.what = 3;
		switch (showType) {
		case 1:
			msg = LEASE_PAYCODE1;
			urlMsg = LEASE_PAYCODE_DX1;
			ltMsg = LEASE_PAYCODE_LT1;
			this.showType = 1;
			break;

		case 2:
			msg = LEASE_PAYCODE2;
			urlMsg = LEASE_PAYCODE_DX2;
			ltMsg = LEASE_PAYCODE_LT2;
			this.showType = 2;
			break;
			
		case 3:
			msg = LEASE_PAYCODE3;
			urlMsg = LEASE_PAYCODE_DX3;
			ltMsg = LEASE_PAYCODE_LT3;
			this.showType = 3;
			break;
			
		case 4:
			msg = LEASE_PAYCODE4;
			urlMsg = LEASE_PAYCODE_DX4;
			ltMsg = LEASE_PAYCODE_LT4;
			this.showType = 4;
			break;
			
		case 5:
			msg = LEASE_PAYCODE5;
			urlMsg = LEASE_PAYCODE_DX5;
			ltMsg = LEASE_PAYCODE_LT5;
			this.showType = 5;
			break;
			
		case 6:
			msg = LEASE_PAYCODE6;
			urlMsg = LEASE_PAYCODE_DX6;
			ltMsg = LEASE_PAYCODE_LT6;
			this.showType = 6;
			break;
			
		case 7:
			msg = LEASE_PAYCODE7;
			urlMsg = LEASE_PAYCODE_DX7;
			ltMsg = LEASE_PAYCODE_LT7;
			this.showType = 7;
			break;
			
		case 8:
			msg = LEASE_PAYCODE8;
			urlMsg = LEASE_PAYCODE_DX8;
			ltMsg = LEASE_PAYCODE_LT8;
			this.showType = 8;
			break;
			
		case 9:
			msg = LEASE_PAYCODE9;
			urlMsg = LEASE_PAYCODE_DX9;
			ltMsg = LEASE_PAYCODE_LT9;
			this.showType = 9;
			break;
		case 10:
			msg = LEASE_PAYCODE10;
			urlMsg = LEASE_PAYCODE_DX10;
			ltMsg = LEASE_PAYCODE_LT10;
			this.showType = 10;
			break;
		case 11:
			msg = LEASE_PAYCODE11;
			urlMsg = LEASE_PAYCODE_DX11;
			ltMsg = LEASE_PAYCODE_LT11;
			this.showType = 11;
			break;

		default:
			msg = null;
			urlMsg = null;
			ltMsg = null;
			break;
		}
		message.obj = msg;
		message2.obj = urlMsg;
		message3.obj = ltMsg;
		if (INIT_FINISHED_YD) {
			sPaycode = message.obj.toString();
			String billingIndex = getBillIndex(this.showType);
			GameInterface.doBilling(CBubble.sActivity, true, true, billingIndex, null, payCallback);
		}
		else{
			Message message4 = new Message();
			message4.what = 5;
			message4.obj = null;
			iapHandler.sendMessage(message4);
			mListener.updatePropOrCoinNum(mListener.PAY_FAILED);
		}
	}
	
	/**
	 * 计费点获取
	 * */
	public String getBillIndex(int showType){
		return showType==5?"001":showType==1?"002":showType==2?"003":showType==3?"004":
			showType==4?"005":showType==10?"006":showType==11?"007":showType==7?"008":showType==8?"009":showType==9?"010":
				showType==6?"011":"";
	}
	
	public int checkWhatsTheSIMType() {
		TelephonyManager m_tManager;
		m_tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = m_tManager.getSubscriberId();
		if (imsi != null) {
			if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
				// type mobile
				return SIM_TYPE_YD;
			} else if (imsi.startsWith("46001")) {
				// type unicom
				return SIM_TYPE_LT;
			} else if (imsi.startsWith("46003")) {
				// type telecom
				return SIM_TYPE_DX;
			} else {
				return SIM_TYPE_UNKNOW;
			}
		} else
			return SIM_TYPE_UNKNOW;
	}
	
	public void exitGame() {
		GameInterface.exit(CBubble.sActivity, new GameInterface.GameExitCallback() {
			@Override
			public void onConfirmExit() {
				CBubble.sActivity.finish();
				System.exit(0);
			}

			@Override
			public void onCancelExit() {
			}
		});
	}
	
	public void dismissProgressDialog() {

		if (mProgressDialog != null && mProgressDialog.isShowing()) {

			mProgressDialog.dismiss();

		}

	}
	
	public static CBubble getCBubbleInstance()
	{
		return _instance;
	}
	
	public static String getContinueLoginCount(){
		return loginDayCount;
	}
	
	public static String isFirstLoginInDay(){
		return isFirstLogin;
	}
	
	public static Context getContext() {
		return getCBubbleInstance();
	}
}
