// Stand-in for VasDolly's ChannelReaderUtil (com.leon.channel:helper). The real one reads the market
// channel that the VasDolly packer wrote into the APK's signing block; builds here are not packed
// by VasDolly, so there is no channel to read and the answer is null (Umeng accepts a null channel).
package com.leon.channel.helper;

import android.content.Context;

public class ChannelReaderUtil {

    public static String getChannel(Context context) {
        return null;
    }
}
