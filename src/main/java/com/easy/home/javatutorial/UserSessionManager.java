package com.easy.home.javatutorial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import java.util.HashMap;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class UserSessionManager {

    // Shared Preferences
    private SharedPreferences pref;

    // Editor for Shared preferences
    private SharedPreferences.Editor editor;

    // Context
    private Context _context;

    // Shared pref mode
    private static int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Sharedpref file name
    private static final String PREFER_NAME = "login";

    // All Shared Preferences Keys
    private static final String IS_USER_LOGIN = "IsUserLoggedIn";

    // User id (make variable public to access from outside)
    public static final String KEY_USERID = "usr_id";
    public static final String KEY_PWD = "usr_pass";

    // User name (make variable public to access from outside)
    public static final String KEY_USER_NAME = "usr_name";

    // Email address (make variable public to access from outside)
    public static final String KEY_USER_EMAIL = "usr_email";
    public static final String KEY_USER_MOB = "usr_mob";
    public static final String KEY_USER_PIC = "usr_pic";


    // Constructor
    public UserSessionManager(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }
     public void createUserLoginSession( String uid, String pwd,
                                        String name, String email, String mobile, String pic){
        // Storing login value as TRUE
        editor.putBoolean(IS_USER_LOGIN, true);

        // Storing user id and password hash in pref
        editor.putString(KEY_USERID, uid);
         editor.putString(KEY_PWD, hashPassword(uid, pwd));

        // Storing name in pref
        editor.putString(KEY_USER_NAME, name);

        // Storing email in pref
        editor.putString(KEY_USER_EMAIL, email);
        editor.putString(KEY_USER_MOB, mobile);
        editor.putString(KEY_USER_PIC, pic);

        // commit changes
        editor.commit();
    }

    public void createUserNamePassword(String username,String password){
        editor.putString(KEY_USERID, username);
        editor.putString(KEY_PWD, hashPassword(username, password));
        editor.commit();
    }

    /**
     * A password as the database and the session keep it: PBKDF2, salted with the user name
     * */
    public static String hashPassword(String username, String password){
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), username.getBytes("UTF-8"), 10000, 256);
            return Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Check login method will check user login status
     * Returns true if the user is not logged in
     * */
    public boolean checkLogin(){
        // Check login status
        if(!this.isUserLoggedIn()){
            return true;
        }
        return false;

    }
    /**
     * Get stored session data
     * */
    public HashMap<String, String> getUserDetails(){
        HashMap<String, String> user = new HashMap<String, String>();
        // user id
        user.put(KEY_USERID, pref.getString(KEY_USERID, null));


        // name
        user.put(KEY_USER_NAME, pref.getString(KEY_USER_NAME, null));

        // email id
        user.put(KEY_USER_EMAIL, pref.getString(KEY_USER_EMAIL, null));
        user.put(KEY_USER_MOB, pref.getString(KEY_USER_MOB, null));
        user.put(KEY_USER_PIC, pref.getString(KEY_USER_PIC, null));


        // return user
        return user;
    }
    /**
     * Clear session details
     * */
    public void logoutUser(){

        // Clearing all data from Shared Preferences
        editor.remove(KEY_USERID);

        editor.remove(KEY_USER_NAME);
        editor.remove(KEY_USER_EMAIL);
        editor.remove(KEY_USER_MOB);
        editor.remove(KEY_USER_PIC);
        editor.clear();

        editor.commit();

        // After logout redirect user to Loing Activity
        Intent i = new Intent(_context, MainActivity.class);
        // Closing all the Activities
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Add new Flag to start new Activity
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Staring Login Activity
        _context.startActivity(i);
        ((Activity)_context).finish();
    }
    public void UpdateUser(String uid,String name, String email,  String pic){

        this.editor= this.pref.edit();
        editor.putString(KEY_USERID, uid);
        editor.putString(KEY_USER_NAME, name);

        // Storing email in pref
        editor.putString(KEY_USER_EMAIL, email);
        editor.putString(KEY_USER_PIC, pic);
        editor.commit();

        Intent i = new Intent(_context, MainActivity.class);
        // Closing all the Activities
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Add new Flag to start new Activity
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Staring Login Activity
        _context.startActivity(i);
        ((Activity)_context).finish();

    }


    /**
     * Quick check for login
     * **/
    // Get Login State
    public boolean isUserLoggedIn(){
        return pref.getBoolean(IS_USER_LOGIN, false);
    }
}
