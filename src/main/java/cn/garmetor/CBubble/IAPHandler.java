package cn.garmetor.CBubble;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public class IAPHandler extends Handler {

	private CBubble context;

	public IAPHandler(CBubble context) {
		// Bound to the activity's main looper, so handleMessage runs on the UI thread, where
		// toasts and dialog dismissal must happen.
		super(context.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 10000:// 计费初始化完成
			context.dismissProgressDialog();
			break;
		case 5:// 计费未初始化，购买失败
			Toast.makeText(context, "计费初始化未完成，购买失败！", Toast.LENGTH_SHORT).show();
			context.dismissProgressDialog();
			break;
		default:
			break;
		}
	}
}
