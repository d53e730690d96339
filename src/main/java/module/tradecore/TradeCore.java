/*
 * Holds a process-wide TradeCore that opens product detail screens and forwards login requests to
 * a listener registered by the host. Each constructor call replaces the shared instance.
 * getInstance creates one from the application object if none exists yet.
 */
package module.tradecore;

import android.content.Context;
import android.content.Intent;

import bootstrap.appContainer.CAFAMApp;

import module.product.activity.ProductGetActivity;

public class TradeCore {
    private static TradeCore instance;
    private Context mContext;
    private int mVersion_code;

    /**
     * This field is static, so a listener set through any instance is seen by all of them.
     */
    private static UserLoginListener mUserLoginListenern;

    public TradeCore(Context context) {
        mContext=context;
        instance=this;
    }

    /**
     * Creating the object is enough, because the constructor registers itself as the shared
     * instance.
     */
    public static void init(Context app){
        new TradeCore(app);
    }

    public static TradeCore getInstance(){
        if(instance==null){
            instance=new TradeCore(CAFAMApp.getInstance());

        }
        return instance;
    }

    /**
     * Uses the passed context, not the stored one, to start ProductGetActivity with the product id
     * as an extra.
     */
    public void toGoodsDetail(Context context, int goodsId){
        Intent intent = new Intent(context, ProductGetActivity.class);
        intent.putExtra(ProductGetActivity.PRODUCT_ID, goodsId);
        context.startActivity(intent);
    }

    /**
     * 用户登录回调
     * @param userLoginListenern
     */
    public void setUserLoginListener(UserLoginListener userLoginListenern){
        TradeCore.mUserLoginListenern=userLoginListenern;
    }

    /**
     * Does nothing when no listener has been set.
     */
    public void userLogin(){
        if(mUserLoginListenern!=null)
            mUserLoginListenern.userLogin();
    }

    /**
     * 登录回调
     */
    public interface UserLoginListener {

        public void userLogin();
    }
}
