// Stand-in for ShareSDK: the name of the SMS platform (see cn.sharesdk.framework.Platform).
package cn.sharesdk.system.text;

public class ShortMessage {
    public static final String NAME = "ShortMessage";
}
