package daltevel.app.com.makeupeditor.activity;

public class StickerData {

    public int id;          // the view id of the sticker button
    public int drawable;    // the drawable resource of the sticker
}
