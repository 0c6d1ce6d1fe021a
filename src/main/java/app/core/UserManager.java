/*
 * Holds the signed-in user's session and profile fields in one shared instance. The instance is
 * created on first use with double-checked locking on a volatile field. Callers read and write the
 * public fields directly, and getMoney and getPackageKey add defaults when reading.
 */
package app.core;

import android.text.TextUtils;

import common.util.CommonUtils;

import com.ixroria.optimize.base.App;
import com.ixroria.optimize.guess.bean.UserInfo;

public class UserManager {

    public String userId = "";
    public String userToken = "";


    public String nickname;
    public String avatar;
    public UserInfo userInfo;

    public String sessionId;
    public String openId;
    public String money;

    public UserInfo.BindWxBean bindWxInfo;
    public boolean isWxBound;
    public static volatile UserManager instance;
    public boolean autoLogin = true;
    /** The fewest coins the withdraw page asks for, as the server last sent it. */
    public String limit_coin;

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    public String getMoney() {
        // An empty or null balance is reported as "0".
        return TextUtils.isEmpty(money) ? "0" : money;
    }

    public String getPackageKey() {
        String packageId = CommonUtils.getString(App.instance.getContext(), "package_name_id");
        // The stored id "package_default" maps to the base key alone. Any other id is appended to
        // it, so a stored "7" gives the base key followed by "7".
        if ("package_default".equals(packageId)) {
            packageId = CommonUtils.getBasePackageKey();
        } else {
            packageId = CommonUtils.getBasePackageKey() + packageId;
        }
        return packageId;
    }

    public void setLimit_coin(String limit_coin) {
        this.limit_coin = limit_coin;
    }
}
