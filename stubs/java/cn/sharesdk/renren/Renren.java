package cn.sharesdk.renren;

/**
 * Stand-in for the share and sign-in service SDK (ShareSDK), which no package registry serves: the
 * name of the Renren platform.
 */
public class Renren {

	public static final String NAME = "Renren";
}
