/*
 * Builds request signatures by sorting parameters by key, joining them as key=value pairs with a
 * fixed key field added, and hashing the result with MD5 into a 32-character lowercase hex string.
 * getSign chains sqrtMap into getMd5Value; the other methods are standalone MD5 and list helpers.
 */
package com.alveza.cdgj.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CDGJSignUtils {

    /**
     * Each entry's toString yields "key=value", so {b=2, a=1, sign=x} becomes "a=1&b=2&key=..."
     * with the key field always last. The "sign" entry is left out, so any existing signature is
     * not part of the signed text. Keys compare with String.compareTo, which is case-sensitive, so
     * "B" sorts before "a".
     */
    public static String sqrtMap(HashMap<String, Object> map) {
        //通过ArrayList构造函数把map.entrySet()转换成list
        List<Map.Entry<String, Object>> entryList = new ArrayList<Map.Entry<String, Object>>(map.entrySet());
        //通过比较器实现比较排序
        Collections.sort(entryList, new Comparator<Map.Entry<String, Object>>() {
            public int compare(Map.Entry<String, Object> mapping1, Map.Entry<String, Object> mapping2) {
                return mapping1.getKey().compareTo(mapping2.getKey());
            }
        });

        StringBuffer str = new StringBuffer();
        for (int i = 0; i < entryList.size(); i++) {
            String mapKey = entryList.get(i).toString();
            if (!entryList.get(i).getKey().equals("sign")) {
                str.append(mapKey + "&");
            }
        }
        str.append("key=SIGN_KEY_PLACEHOLDER");
        //输出str字符串
        String message = str.length() > 0 ? str.substring(0, str.length()) : "";

        return message;
    }


    /**
     * Returns the entries in the map's own iteration order without sorting them, after printing
     * the list to standard output.
     */
    public List asSortedList(HashMap map) {
        List li = new ArrayList(map.entrySet());
        System.out.print(li);
        return li;
    }


    public String getMD5(String info) throws NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");

        md5.update(info.getBytes());
        byte[] encryption = md5.digest();

        return getString(encryption);
    }

    public static String getSign(HashMap<String, Object> map) throws NoSuchAlgorithmException {
        String str = sqrtMap(map);
        return getMd5Value(str);
    }

    /**
     * Maps each signed byte to 0–255 and pads it to two lowercase hex digits, so -1 becomes "ff"
     * and 10 becomes "0a"; a 16-byte MD5 digest gives 32 characters.
     */
    private static String  getString(byte[] b){
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < b.length; i ++){
            int a = b[i];
            if(a<0)
                a+=256;
            if(a<16)
                sb.append("0");
            sb.append( Integer.toHexString(a) );
        }
        return sb.toString() ;
    }

    public static String string2MD5(String inStr){
        MessageDigest md5 = null;
        try{
            md5 = MessageDigest.getInstance("md5");
        }catch(Exception e){
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }
        // Unlike getMd5Value, this encodes as UTF-8, so the two agree only for text whose bytes
        // are the same in the platform default charset.
        byte[] byteArray = inStr.getBytes(StandardCharsets.UTF_8);
        byte[] md5Byte = md5.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for( int i = 0; i < md5Byte.length; i++){
            int val = ((int)md5Byte[i])&0xff;
            if(val < 16){
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

    public static String getMd5Value(String sSecret) {
        try {
            MessageDigest bmd5 = MessageDigest.getInstance("MD5");
            // getBytes() without an argument uses the platform default charset; if MD5 is
            // unavailable the method returns "".
            bmd5.update(sSecret.getBytes());
            int i;
            StringBuffer buf = new StringBuffer();
            byte[] b = bmd5.digest();

            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            //32位十六进制
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
