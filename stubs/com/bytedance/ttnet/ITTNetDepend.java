// Stand-in for ByteDance ttnet's ITTNetDepend (com.bytedance.frameworks.baselib:ttnet, not served): what the network
// library asks of the app.
package com.bytedance.ttnet;

import android.content.Context;

public interface ITTNetDepend {
    Context getContext();
}
