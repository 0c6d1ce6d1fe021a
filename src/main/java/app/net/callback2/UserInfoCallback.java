package app.net.callback2;

import android.content.Context;

import app.core.UserManager;
import app.net.callback.Callback;
import app.util.PrefsHolder;

import com.ixroria.optimize.guess.bean.UserInfo;

/**
 * Observer of the login: a signed-in user fills UserManager and the stored user.
 */
public class UserInfoCallback extends ApiObserver<UserInfo> {
    /** The bind state that the server gives a user bound to WeChat. */
    public static final String WX_BOUND = "2";

    public UserInfoCallback(Context context, Callback callback) {
        super(context, null, callback);
    }

    @Override
    public UserInfo onData(UserInfo info) {
        // A null user changes nothing, so any earlier user stays in place.
        if (info != null) {
            UserManager user = UserManager.getInstance();
            user.userId = info.getUserid();
            user.userToken = info.getUsertoken();
            user.nickname = info.getNickname();
            user.avatar = info.getAvatar();
            user.userInfo = info;
            user.bindWxInfo = info.getBind_wx();
            // Only the exact state "2" counts as bound; missing bind info means not bound.
            user.isWxBound = info.getBind_wx() != null && WX_BOUND.equals(info.getBind_wx().getWx_bind());
            PrefsHolder prefs = PrefsHolder.getInstance();
            // Id, name, avatar and token are stored for later starts; the bind state is kept only
            // in memory.
            prefs.getPrefs().putString("user_id", info.getUserid());
            prefs.getPrefs().putString("nickname", info.getNickname());
            prefs.getPrefs().putString("avatar", info.getAvatar());
            prefs.getPrefs().putString("login_token", info.getUsertoken());
        }
        return info;
    }
}
