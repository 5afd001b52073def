package ir.tapsell.plus;

/**
 * One emoji of the emoji screens: the shop grid (BuyEmojiAdapter, filled by EmojiFetchTask and
 * marked owned by BuyEmojiTask) and the collection grid (MyEmojiAdapter, filled by
 * NetworkAsyncTask). imageUrl is the reply's "s3".
 */
public final class EmojiItem {
    public String id;
    public String emojiKey;
    public String imageUrl;
    public String rarity;
    public int price;
    public boolean owned;
}
