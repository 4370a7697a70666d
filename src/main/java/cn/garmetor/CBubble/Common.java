package cn.garmetor.CBubble;

public class Common {
  public static String DOWNLOADURL = null;
  public static String DOWNLOADFILENAME = null;
  public static boolean isDownload = false;
}
