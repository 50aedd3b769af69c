/*
 * Maps each char of a string to the lowercase initial of its pinyin, keeping other chars: ASCII
 * passes straight through, then a hand-made list of name characters is checked, then a range
 * lookup on the char's GB2312 code.
 */
package cc.coach.bodyplus.widget.studentListView.pinyin;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音首字母，用于按首字母排序和分组。
 * GB2312 一级汉字按拼音排列，所以用每个声母第一个字的区位码作分界即可查出首字母；
 * 二级汉字按部首排列，只收录姓名里常见的一些，放在 EXTRA 表里。
 * 非汉字字符原样保留。例如 "张三abc" 得到 "zsabc"。
 */
public class CharacterParser {

    /**
     * Pinyin has no syllables starting with i, u or v, so those letters are absent;
     * LETTERS.charAt(i) pairs with the interval from BOUNDARIES[i] up to BOUNDARIES[i + 1], which
     * has one more entry so i + 1 stays in range.
     */
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";

    /**
     * GB2312 一级汉字里各声母第一个字的编码（啊 芭 擦 搭 蛾 发 噶 哈 击 喀 垃 妈 拿 哦 啪 期 然 撒 塌 挖 昔 压 匝），
     * 最后一个是一级汉字的结束（座之后）。
     */
    private static final int[] BOUNDARIES = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8,
            0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};

    /**
     * 常见于姓名的二级汉字（及少数 GB2312 以外的字），按首字母分组
     */
    private static final String[][] EXTRA = {
            {"b", "蓓飙"},
            {"c", "岑褚谌琛嫦婵璨翀"},
            {"d", "邸窦铎黛"},
            {"f", "苻馥霏翡"},
            {"g", "妫罡"},
            {"h", "扈昊晗皓晖灏泓濠桦荟菡蕙颢骅"},
            {"j", "嵇婧瑾婕璟珏槿菁珺珈骥稷隽靓"},
            {"k", "邝蒯阚珂铠锴琨恺馗"},
            {"l", "逯郦蔺璐岚翎琏珑苓"},
            {"m", "缪闵宓淼旻沐茗"},
            {"n", "楠"},
            {"p", "璞芃"},
            {"q", "覃亓綦璩谯瞿郄麴琪琦祺芊茜骞淇骐麒箐绮"},
            {"r", "睿芮嵘榕苒"},
            {"s", "佘莘晟姝崧姗铄嵩笙纾飒"},
            {"t", "滕婷瑭钿韬"},
            {"w", "隗炜玮薇雯莞琬玟葳"},
            {"x", "郗冼荀骁萱璇曦昕馨娴鑫潇洵暄瑄筱"},
            {"y", "闫鄢羿晏钰彧翊熠妍娅嫣煜妤晔玥瑜瑛琰芸祎懿怡焱烨滢昱曜奕弈苡瑗胤贇赟"},
            {"z", "昝禚仉訾峥祯钊桢梓芷"}};

    /**
     * Created eagerly and shared; the parser holds no mutable state.
     */
    private static CharacterParser characterParser = new CharacterParser();

    public static CharacterParser getInstance() {
        return characterParser;
    }

    /**
     * 把一个汉字转成拼音首字母（小写）；不能识别的字符原样返回
     */
    public String convert(char ch) {
        // ASCII chars are returned unchanged without touching either table.
        if (ch < 0x80) {
            return String.valueOf(ch);
        }
        // EXTRA is searched first because level-two characters are ordered by radical, so their
        // codes would not land in the pinyin ranges below.
        for (String[] group : EXTRA) {
            if (group[1].indexOf(ch) >= 0) {
                return group[0];
            }
        }
        try {
            byte[] bytes = String.valueOf(ch).getBytes("GB2312");
            // Only two-byte results are looked up; anything else falls through to returning the
            // char itself.
            if (bytes.length == 2) {
                // Bytes are masked to unsigned before being joined big-endian; bytes 0xB0 and 0xC5
                // give 0xB0C5, the second boundary, so the result is "b".
                int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
                for (int i = 0; i < LETTERS.length(); i++) {
                    // Codes below the first boundary or at or past the last match no interval and
                    // fall through.
                    if (code >= BOUNDARIES[i] && code < BOUNDARIES[i + 1]) {
                        return String.valueOf(LETTERS.charAt(i));
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            // If the charset is missing the error is only logged and the char is returned as is.
            e.printStackTrace();
        }
        return String.valueOf(ch);
    }

    /**
     * 把一段文字里的每个汉字换成拼音首字母，其它字符不变
     */
    public String getSelling(String chs) {
        // A null string throws; an empty one gives an empty result.
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            buffer.append(convert(chs.charAt(i)));
        }
        return buffer.toString();
    }
}
