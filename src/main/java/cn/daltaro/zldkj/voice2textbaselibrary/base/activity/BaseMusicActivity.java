/*
 * Binds to MusicService through AudioPlayerManager when the base build sequence reaches
 * initEventAndData. musicService holds the interface from onServiceConnected until a disconnect,
 * and is null before and after that. onDestroy runs the parent teardown first, then unbinds and
 * clears the binding.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.base.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import core.MusicService;

import player.AudioPlayerManager;

import cn.daltaro.zldkj.voice2textbaselibrary.base.presenter.BasePresenter;

public abstract class BaseMusicActivity<T extends BasePresenter> extends BaseActivity<T>
        implements ServiceConnection {

    public AudioPlayerManager.ServiceBinding serviceBinding;

    public MusicService musicService;

    @Override
    public void initEventAndData() {
        // A subclass that overrides this must call super or bindMusicService, or no binding is
        // made.
        serviceBinding = AudioPlayerManager.bindToService(this, this);
    }

    public void bindMusicService() {
        serviceBinding = AudioPlayerManager.bindToService(this, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (serviceBinding != null) {
            AudioPlayerManager.unbindFromService(serviceBinding);
            serviceBinding = null;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        musicService = MusicService.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        musicService = null;
    }
}
