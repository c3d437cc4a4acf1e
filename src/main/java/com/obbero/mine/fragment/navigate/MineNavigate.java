/*
 * Starts the login screen through the implicit action "android.intent.action.ll_login". The
 * two-argument overload also passes a "tourist" flag. Neither adds FLAG_ACTIVITY_NEW_TASK, so the
 * context must be an Activity.
 */
package com.obbero.mine.fragment.navigate;

import android.content.Context;
import android.content.Intent;

public class MineNavigate {
    public static void mine2Login(Context context, boolean tourist){
        Intent intent = new Intent("android.intent.action.ll_login");
        intent.putExtra("tourist", tourist);
        context.startActivity(intent);
    }
    
    public static void mine2Login(Context context){
        Intent intent = new Intent("android.intent.action.ll_login");
        context.startActivity(intent);
    }
}
