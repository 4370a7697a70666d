package cn.garmetor.CBubble;

import android.content.Context;
import android.os.Message;
import android.util.Log;

public class IAPListener {
	private final String TAG = "IAPListener";

	private CBubble context;
	private IAPHandler iapHandler;
	
	public int payCodeId;
	
	public final int PAY_FAILED = 0;
	public final int PAY_STATE1 = 1;
	public final int PAY_STATE2 = 2;//充值6600金币送道具
	public final int PAY_STATE3 = 3;//充值12000金币送道具
	public final int PAY_STATE4 = 4;//充值15000金币送道具
	public final int PAY_STATE5 = 5;//购买6元大礼包
	public final int PAY_STATE6 = 6;//购买道具大礼包
	public final int PAY_STATE7 = 7;//购买关卡解锁
	public final int PAY_STATE8 = 8;//购买精确瞄准（无限次）
	public final int PAY_STATE9 = 9;//购买双倍积分（无限次）
	public final int PAY_STATE10 = 10;//购买补充伙伴（5次）
	public final int PAY_STATE11 = 11;//购买逆天复活（5次）
	
	public IAPListener(Context context, IAPHandler iapHandler) {
		this.context = (CBubble) context;
		this.iapHandler = iapHandler;
	}
	
	public IAPListener(int payCodeId){
		this.payCodeId = payCodeId;
	}

	public void onInitFinish(int statusCode) {
		Log.d("cocos", "初始化成功 status code = " + statusCode);
		Message message = iapHandler.obtainMessage(10000);
		message.sendToTarget();
		context.INIT_FINISHED_YD = true;
	}
	
	/*
	 * (CM)购买结果，成功后会给这次购买道具对应方案到账
	 */
	public void onBillingFinish(boolean isSuccess, String pay_code) {
		if(!isSuccess)
		{
			updatePropOrCoinNum(PAY_FAILED);
		}
		else if (pay_code != null && pay_code.trim().length() != 0)
		{
			Log.e(pay_code, "pay");
			if (pay_code.equals(CBubble.LEASE_PAYCODE1))
			{
				updatePropOrCoinNum(PAY_STATE1);
			}
			else if(pay_code.equals(CBubble.LEASE_PAYCODE2))
			{
				updatePropOrCoinNum(PAY_STATE2);
			}
			else if(pay_code.equals(CBubble.LEASE_PAYCODE3))
			{
				updatePropOrCoinNum(PAY_STATE3);
			}
			else if(pay_code.equals(CBubble.LEASE_PAYCODE4))
			{
				updatePropOrCoinNum(PAY_STATE4);
			}
			else if(pay_code.equals(CBubble.LEASE_PAYCODE5))
			{
				updatePropOrCoinNum(PAY_STATE5);
			}
			else if(pay_code.equals(CBubble.LEASE_PAYCODE6))
			{
				updatePropOrCoinNum(PAY_STATE6);
			}
			else if(pay_code.equals(CBubble.LEASE_PAYCODE7))
			{
				updatePropOrCoinNum(PAY_STATE7);
			}
			else if(pay_code.equals(CBubble.LEASE_PAYCODE8))
			{
				updatePropOrCoinNum(PAY_STATE8);
			}
			else if(pay_code.equals(CBubble.LEASE_PAYCODE9))
			{
				updatePropOrCoinNum(PAY_STATE9);
			}
			else if(pay_code.equals(CBubble.LEASE_PAYCODE10))
			{
				updatePropOrCoinNum(PAY_STATE10);
			}
			else if(pay_code.equals(CBubble.LEASE_PAYCODE11))
			{
				updatePropOrCoinNum(PAY_STATE11);
			}
			else
			{
				updatePropOrCoinNum(PAY_FAILED);
			}
		}
		context.dismissProgressDialog();
	}
	
	public void paySuccess(String alias)
	{
		if(alias != null && alias.trim().length() != 0)
		{
			if (alias.equals(CBubble.LEASE_PAYCODE_DX1))
			{
				updatePropOrCoinNum(PAY_STATE1);
			}
			else if(alias.equals(CBubble.LEASE_PAYCODE_DX2))
			{
				updatePropOrCoinNum(PAY_STATE2);
			}
			else if(alias.equals(CBubble.LEASE_PAYCODE_DX3))
			{
				updatePropOrCoinNum(PAY_STATE3);
			}
			else if(alias.equals(CBubble.LEASE_PAYCODE_DX4))
			{
				updatePropOrCoinNum(PAY_STATE4);
			}
			else if(alias.equals(CBubble.LEASE_PAYCODE_DX5))
			{
				updatePropOrCoinNum(PAY_STATE5);
			}
			else if(alias.equals(CBubble.LEASE_PAYCODE_DX6))
			{
				updatePropOrCoinNum(PAY_STATE6);
			}
			else if(alias.equals(CBubble.LEASE_PAYCODE_DX7))
			{
				updatePropOrCoinNum(PAY_STATE7);
			}
			else if(alias.equals(CBubble.LEASE_PAYCODE_DX8))
			{
				updatePropOrCoinNum(PAY_STATE8);
			}
			else if(alias.equals(CBubble.LEASE_PAYCODE_DX9))
			{
				updatePropOrCoinNum(PAY_STATE9);
			}
			else if(alias.equals(CBubble.LEASE_PAYCODE_DX10))
			{
				updatePropOrCoinNum(PAY_STATE10);
			}
			else if(alias.equals(CBubble.LEASE_PAYCODE_DX11))
			{
				updatePropOrCoinNum(PAY_STATE11);
			}
			else
			{
				updatePropOrCoinNum(PAY_FAILED);
			}
		}
		else{
			updatePropOrCoinNum(PAY_FAILED);
		}
	}
	
//	fail info
	public void payFailed(String code, int index){
		updatePropOrCoinNum(PAY_FAILED);
	}
	
//	cancel info
	public void payCancel(String code){
		updatePropOrCoinNum(PAY_FAILED);
	}
	
	public void PayResult(String chargeCode, int result, String message){
		Log.d("pay", "pay pay finished code:"+chargeCode+",flag:"+result);
		if(result==9)
		{
			if(chargeCode != null && chargeCode.trim().length() != 0)
			{
				if (chargeCode.equals(CBubble.LEASE_PAYCODE_LT1))
				{
					updatePropOrCoinNum(PAY_STATE1);
				}
				else if(chargeCode.equals(CBubble.LEASE_PAYCODE_LT2))
				{
					updatePropOrCoinNum(PAY_STATE2);
				}
				else if(chargeCode.equals(CBubble.LEASE_PAYCODE_LT3))
				{
					updatePropOrCoinNum(PAY_STATE3);
				}
				else if(chargeCode.equals(CBubble.LEASE_PAYCODE_LT4))
				{
					updatePropOrCoinNum(PAY_STATE4);
				}
				else if(chargeCode.equals(CBubble.LEASE_PAYCODE_LT5))
				{
					Log.d("pay", "pay pay pay big gift");
					updatePropOrCoinNum(PAY_STATE5);
				}
				else if(chargeCode.equals(CBubble.LEASE_PAYCODE_LT6))
				{
					updatePropOrCoinNum(PAY_STATE6);
				}
				else if(chargeCode.equals(CBubble.LEASE_PAYCODE_LT7))
				{
					updatePropOrCoinNum(PAY_STATE7);
				}
				else if(chargeCode.equals(CBubble.LEASE_PAYCODE_LT8))
				{
					updatePropOrCoinNum(PAY_STATE8);
				}
				else if(chargeCode.equals(CBubble.LEASE_PAYCODE_LT9))
				{
					updatePropOrCoinNum(PAY_STATE9);
				}
				else if(chargeCode.equals(CBubble.LEASE_PAYCODE_LT10))
				{
					updatePropOrCoinNum(PAY_STATE10);
				}
				else if(chargeCode.equals(CBubble.LEASE_PAYCODE_LT11))
				{
					updatePropOrCoinNum(PAY_STATE11);
				}
				else
				{
					updatePropOrCoinNum(PAY_FAILED);
				}
			}
			else{
				updatePropOrCoinNum(PAY_FAILED);
			}
		}
		if(result==15)
		{
			//不处理
		}
		else if(result==2)//订阅失败
		{
			updatePropOrCoinNum(PAY_FAILED);
		}
		else if(result==3)//取消订阅
		{
			updatePropOrCoinNum(PAY_FAILED);
		}
	}

	public void onChargeResult(int chargeResult, String extraResult) {
		if (chargeResult == 0) {// success
			switch (payCodeId) {
			case PAY_STATE1:
				updatePropOrCoinNum(PAY_STATE1);
				break;
			case PAY_STATE2:
				updatePropOrCoinNum(PAY_STATE2);
				break;
			case PAY_STATE3:
				updatePropOrCoinNum(PAY_STATE3);
				break;
			case PAY_STATE4:
				updatePropOrCoinNum(PAY_STATE4);
				break;
			case PAY_STATE5:
				updatePropOrCoinNum(PAY_STATE5);
				break;
			case PAY_STATE6:
				updatePropOrCoinNum(PAY_STATE6);
				break;
			case PAY_STATE7:
				updatePropOrCoinNum(PAY_STATE7);
				break;
			case PAY_STATE8:
				updatePropOrCoinNum(PAY_STATE8);
				break;
			case PAY_STATE9:
				updatePropOrCoinNum(PAY_STATE9);
				break;
			case PAY_STATE10:
				updatePropOrCoinNum(PAY_STATE10);
				break;
			case PAY_STATE11:
				updatePropOrCoinNum(PAY_STATE11);
				break;
			default:
				break;
			}
		} else {// fail
			updatePropOrCoinNum(PAY_FAILED);
		}
	}
	
    //cocos 2d methods   
    public native void updatePropOrCoinNum(int payCodeId );
}
