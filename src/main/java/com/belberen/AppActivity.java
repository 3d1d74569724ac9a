/*
 * Activity built on the H5 MainActivity: it sets a channel ID and a home page bundled in the app's
 * assets, then passes onCreate, activity results and Exit to the loaded modules by method name
 * through ModuleManager.
 */
package com.belberen;

import android.content.Intent;
import android.os.Bundle;

import com.belberen.bridge.module.ModuleManager;
import com.belberen.h5.MainActivity;

public class AppActivity extends MainActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both values are set before super.onCreate so they are already in place when the
        // inherited setup runs.
        channelId = 1002;//渠道ID
        mHomeUrl = "file:///android_asset/game/index.html";

        super.onCreate(savedInstanceState);

        ModuleManager.getInstance().invokeMethodInModulesByName("onCreate");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {super.onRequestPermissionsResult(requestCode, permissions, grantResults);}

    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        ModuleManager.getInstance().invokeMethodInModulesByName("onActivityResult", requestCode, resultCode, data);
    }

    @Override
    public void Exit()
    {
       ModuleManager.getInstance().invokeMethodInModulesByName("Exit");
    }
}
