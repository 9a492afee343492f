/*
 * Maps a lottery type code to the output factory that builds its bet layout, using an if-else
 * chain of exact, case-sensitive string matches. Every path assigns a factory, so neither overload
 * returns null. Unknown or null codes fall back to TxOrSscOutputFactory. The three-argument
 * overload also recognises two codes whose factory needs a group id and a chat room number.
 */
package com.live.fox.entity.cp;

public class CpFactory {
    /**
     * In this form the codes "272" and "xyft" are not listed, so they get the fallback factory;
     * "xyft10" is a separate code.
     */
    public CpOutputFactory createFactory(String type) {
        CpOutputFactory cpOutputFactory=null;
        // Calling equals on the constant keeps a null type from throwing, so null reaches the else
        // branch.
        if ("txssc".equals(type) || "ssc".equals(type)){//tx
            cpOutputFactory=new TxOrSscOutputFactory(type);
        }else if ("pk10".equals(type)){//pk10
            cpOutputFactory=new PkOutputFactory(type);
        }else if ("xyft10".equals(type)){//xyft
            cpOutputFactory=new YfktOutputFactory(type);
        }else if ("jsks".equals(type) | "jsks5".equals(type)){//快三
            cpOutputFactory=new JsksOutputFactory(type);
        }else if ("gxks".equals(type)){//广西快三
            cpOutputFactory=new GxksOutputFactory(type);
        }else if ("bj28".equals(type)){//bj28
            cpOutputFactory=new Bj28OutputFactory(type);
        }else  if ("jx11".equals(type)){
            cpOutputFactory=new Jx11OutputFactory(type);
        }else  if ("js11".equals(type)){
            cpOutputFactory=new Js11OutputFactory(type);
        }else  if ("yflhc".equals(type)){//六合彩
            cpOutputFactory=new LHCOutputFactory(type);
        }else  if ("yn_hncp".equals(type)){
            cpOutputFactory=new HNCPOutputFactory(type);
        }else  if ("yuxx".equals(type)){//飞飞系列
            cpOutputFactory=new FFOutputFactory(type);
        }else  if ("223".equals(type)){
            cpOutputFactory=new HNCPOutputFactory(type);
        }else  if ("yncp30s".equals(type)){
            cpOutputFactory=new HNCPOutputFactory(type);
        }else{
            //tx
            cpOutputFactory=new TxOrSscOutputFactory(type);
        }

        return  cpOutputFactory;
    }

    /**
     * groupId and chatRoomNum are passed on only to LuckyCPOutputFactory. Every other branch
     * ignores them and matches the same codes as the single-argument form.
     */
    public CpOutputFactory createFactory(String type,String groupId,String chatRoomNum) {
        CpOutputFactory cpOutputFactory=null;
        if ("txssc".equals(type) || "ssc".equals(type)) {
            //tx
            cpOutputFactory=new TxOrSscOutputFactory(type);
        }else if ("pk10".equals(type)) {
            //pk10
            cpOutputFactory=new PkOutputFactory(type);
        }else if ("xyft10".equals(type)) {
            //xyft
            cpOutputFactory=new YfktOutputFactory(type);
        }else if ("jsks".equals(type) || "jsks5".equals(type)) {
            //快三
            cpOutputFactory=new JsksOutputFactory(type);
        }else if ("gxks".equals(type)) {
            //广西快三
            cpOutputFactory=new GxksOutputFactory(type);
        }else if ("bj28".equals(type)) {
            //bj28
            cpOutputFactory=new Bj28OutputFactory(type);
        }else if ("jx11".equals(type)) {
            cpOutputFactory=new Jx11OutputFactory(type);
        }else if ("js11".equals(type)) {
            cpOutputFactory=new Js11OutputFactory(type);
        }else if ("yflhc".equals(type)) {
            //六合彩
            cpOutputFactory=new LHCOutputFactory(type);
        }else if ("yn_hncp".equals(type)) {
            cpOutputFactory=new HNCPOutputFactory(type);
        }else if ("yuxx".equals(type)) {
            //飞飞系列
            cpOutputFactory=new FFOutputFactory(type);
        }else if ("223".equals(type)) {
            cpOutputFactory=new HNCPOutputFactory(type);
        }else if ("yncp30s".equals(type)) {
            cpOutputFactory=new HNCPOutputFactory(type);
        }else if ("272".equals(type)){
            // Both "272" and "xyft" build a LuckyCPOutputFactory carrying the caller's group id
            // and chat room number.
            cpOutputFactory=new LuckyCPOutputFactory(type,groupId,chatRoomNum);
        }else if ("xyft".equals(type)){
            cpOutputFactory=new LuckyCPOutputFactory(type,groupId,chatRoomNum);
        }else{
            //tx
            cpOutputFactory=new TxOrSscOutputFactory(type);
        }
        return  cpOutputFactory;
    }

}
