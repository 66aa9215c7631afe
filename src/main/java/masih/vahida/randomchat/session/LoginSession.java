/*
 * Stores the login flag, a member code and a set of member names in a private SharedPreferences
 * file, through one lazily created shared instance. Each setter opens an editor, writes one key
 * and applies it. The getters fall back to false, 0 and an empty list when a key was never
 * written.
 */
package masih.vahida.randomchat.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * class for storing login session
 */

public final class LoginSession {
    public static LoginSession instance;
    private Context context;
    private SharedPreferences preferences;
    private static String PREFS_NAME = "login";
    private static String KEY_LOGGED_IN = "MEM1";
    private static String KEY_MEMBER_CODE = "MEM2";
    private static String KEY_MEMBER_LIST = "MEM3";

    private LoginSession(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context is used to build the instance; later calls return it and
     * ignore their argument.
     */
    public static LoginSession getInstance(Context context) {
        if (instance == null) {
            instance = new LoginSession(context);
        }
        return instance;
    }

    public final void setMemberCode(int memberCode) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_MEMBER_CODE, memberCode);
        editor.apply();
    }

    /**
     * Copying into a HashSet drops duplicate names and loses their order, so getMembers may return
     * them in a different sequence.
     */
    public final void saveMembers(ArrayList<String> members) {
        SharedPreferences.Editor editor = preferences.edit();
        Set<String> newMemberSet = new HashSet<>();
        newMemberSet.addAll(members);
        editor.putStringSet(KEY_MEMBER_LIST, newMemberSet);
        editor.apply();
    }

    public final void setLoggedIn(boolean loggedIn) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_LOGGED_IN, loggedIn);
        editor.apply();
    }

    public final boolean isLoggedIn() {
        return preferences.getBoolean(KEY_LOGGED_IN, false);
    }

    public final int getMemberCode() {
        return preferences.getInt(KEY_MEMBER_CODE, 0);
    }

    public final ArrayList<String> getMembers() {
        Set<String> members = preferences.getStringSet(KEY_MEMBER_LIST, null);
        ArrayList<String> listMembers = new ArrayList<>();
        try {
            // With no stored set, members is null and addAll throws; the catch turns that into an
            // empty list.
            listMembers.addAll(members);
        } catch (Exception e) {
            // do nothing
        }
        return listMembers;
    }
}
