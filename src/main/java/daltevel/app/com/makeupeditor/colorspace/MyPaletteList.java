/*
 * Keeps a fixed table of five-color palettes in a static list and returns one palette's color
 * array, either by position or at random. Both public methods first call InitPalettes. It fills
 * the shared list on the first call and does nothing on later calls, so the table is built on
 * first use. GetPalette checks the index against the list size and returns that palette's colors
 * array. RandomPalette picks a position with the caller's Random and returns either that palette's
 * colors or its sorted array. Both methods return null instead of throwing, whether the index is
 * out of range or an exception is caught.
 */
package daltevel.app.com.makeupeditor.colorspace;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MyPaletteList
{
    /**
     * Filled once by InitPalettes and only read afterwards. A palette's position in this list is
     * the index GetPalette takes, so inserting or removing a row shifts the index of every palette
     * after it.
     */
    private static List<MyPalette> myPalettes = new ArrayList<MyPalette>();
    private static List<MyPalette> sortedPalettes = new ArrayList<MyPalette>();
    /**
     * Called at the start of both public methods, so the table is built lazily on first use. Row
     * order sets the indices: the first row added is index 0 and the last of the 197 rows is index
     * 196.
     */
    private static void InitPalettes()
    {
        // A non-empty list means an earlier call already added every row, because this method is
        // the only place in the class that adds to the list.
        if(myPalettes.size() > 0)
        {
            // Returning early keeps the rows from being appended a second time. Appending again
            // would double the list size and give every palette a second index.
            return;
        }
        // Index 0. Every row passes five int values to MyPalette, and that five-value order is the
        // order of the palette's colors array.
        myPalettes.add(new MyPalette(-7594467,-2209497,-11826567,-3090071,-357568));
        // Index 1. The same five values are added again at index 15, so this palette has two
        // indices and is twice as likely as a single-entry palette to come from RandomPalette.
        myPalettes.add(new MyPalette(-2821405,-5393765,-7051207,-5551360,-13096153));
        myPalettes.add(new MyPalette(-15193797,-10790314,-860512,-3099264,-1025));
        myPalettes.add(new MyPalette(-14350591,-9616608,-5205409,-1581376,-8213576));
        // Index 4. The same row is added again at index 35.
        myPalettes.add(new MyPalette(-14605786,-11450791,-3390615,-887774,-23522));
        myPalettes.add(new MyPalette(-16698504,-8122056,-1466624,-2815449,-12543));
        myPalettes.add(new MyPalette(-10087152,-2542310,-866449,-4221145,-14660545));
        myPalettes.add(new MyPalette(-13227989,-9881779,-855329,-2503745,-5865861));
        myPalettes.add(new MyPalette(-15719374,-15446695,-14544,-1207536,-5877989));
        myPalettes.add(new MyPalette(-16565696,-16428711,-14060685,-15651282,-6497831));
        myPalettes.add(new MyPalette(-5735892,-2378929,-1191575,-857981,-5193865));
        myPalettes.add(new MyPalette(-14935012,-15518922,-15443362,-16152687,-16069930));
        myPalettes.add(new MyPalette(-7855316,-1861338,-2892146,-7882407,-15571846));
        // Index 13. The same row is added again at index 21.
        myPalettes.add(new MyPalette(-1514203,-640,-2168707,-12206715,-16748433));
        myPalettes.add(new MyPalette(-13620688,-10589336,-5724023,-1519234,-1192634));
        // Index 15, a copy of index 1. Removing it would move every later palette down by one
        // index and change what GetPalette returns for those indices.
        myPalettes.add(new MyPalette(-2821405,-5393765,-7051207,-5551360,-13096153));
        myPalettes.add(new MyPalette(-3616429,-201031,-9221592,-13619675,-10559285));
        myPalettes.add(new MyPalette(-655375,-2231584,-3414579,-5059434,-5524992));
        myPalettes.add(new MyPalette(-10649716,-920856,-4211542,-5865893,-9220551));
        myPalettes.add(new MyPalette(-11782625,-7574473,-4021680,-1185916,-2535640));
        myPalettes.add(new MyPalette(-995161,-2189965,-4686772,-9541541,-12435916));
        // Index 21, a copy of index 13.
        myPalettes.add(new MyPalette(-1514203,-640,-2168707,-12206715,-16748433));
        myPalettes.add(new MyPalette(-10405834,-6531259,-2193068,-10887,-12497070));
        myPalettes.add(new MyPalette(-5225,-5456485,-11116701,-12242868,-13955819));
        myPalettes.add(new MyPalette(-13098718,-11057838,-9672589,-20335,-7040130));
        myPalettes.add(new MyPalette(-2211552,-3174814,-4346494,-3881821,-5187891));
        myPalettes.add(new MyPalette(-6053815,-6733010,-10602448,-13095905,-11256282));
        myPalettes.add(new MyPalette(-4799808,-863577,-5782861,-8554136,-13752274));
        myPalettes.add(new MyPalette(-4875733,-2505613,-6051700,-8151903,-11306358));
        myPalettes.add(new MyPalette(-12446443,-8438491,-4235486,-1732841,-8704));
        myPalettes.add(new MyPalette(-7628419,-8421523,-10067620,-11910068,-13423310));
        myPalettes.add(new MyPalette(-15132903,-10721702,-7952746,-861500,-2527429));
        myPalettes.add(new MyPalette(-2430528,-5191775,-6840946,-7841437,-8846524));
        myPalettes.add(new MyPalette(-14938097,-14344930,-12765894,-10461594,-6242599));
        myPalettes.add(new MyPalette(-11588569,-6200495,-3369875,-4213112,-13747909));
        // Index 35, a copy of index 4.
        myPalettes.add(new MyPalette(-14605786,-11450791,-3390615,-887774,-23522));
        myPalettes.add(new MyPalette(-14280428,-13881818,-10657968,-6589360,-18322));
        myPalettes.add(new MyPalette(-29514,-3905184,-8559555,-11251411,-14270410));
        myPalettes.add(new MyPalette(-10340781,-8696249,-4629926,-814483,-14441));
        myPalettes.add(new MyPalette(-14938857,-13359301,-11316875,-9271115,-7678209));
        myPalettes.add(new MyPalette(-12896466,-9543074,-2705869,-11907,-4685039));
        myPalettes.add(new MyPalette(-15772611,-11979,-23548,-4700659,-9101035));
        myPalettes.add(new MyPalette(-6309236,-6192816,-11310738,-12829863,-14407114));
        myPalettes.add(new MyPalette(-5070785,-2234971,-6719410,-10079204,-13424344));
        myPalettes.add(new MyPalette(-9754315,-14277083,-5737419,-4035752,-3694776));
        myPalettes.add(new MyPalette(-15468,-2703711,-6382702,-10579044,-12273484));
        myPalettes.add(new MyPalette(-1257352,-2532541,-4183742,-11262921,-11307142));
        myPalettes.add(new MyPalette(-11181456,-11612732,-3672988,-38037,-3912360));
        myPalettes.add(new MyPalette(-113819,-221798,-406099,-3618647,-8147045));
        myPalettes.add(new MyPalette(-3149666,-5710936,-8798822,-12876154,-16037781));
        myPalettes.add(new MyPalette(-1516085,-3296384,-16554652,-16566711,-16574924));
        myPalettes.add(new MyPalette(-11990467,-4385456,-1474814,-472576,-7693553));
        myPalettes.add(new MyPalette(-8958152,-2060679,-928593,-1251890,-3809060));
        myPalettes.add(new MyPalette(-2502990,-7041931,-2760999,-8754605,-6704457));
        myPalettes.add(new MyPalette(-3018075,-1049932,-15220,-24704,-693871));
        myPalettes.add(new MyPalette(-10924209,-11241088,-12210776,-6430547,-1704766));
        myPalettes.add(new MyPalette(-1048627,-2299458,-11185838,-13752781,-6744260));
        myPalettes.add(new MyPalette(-16736080,-9811396,-3394753,-1349567,-1193647));
        myPalettes.add(new MyPalette(-16020337,-198468,-3485885,-13948891,-2747028));
        myPalettes.add(new MyPalette(-1,-3413909,-857631,-14937075,-3413909));
        myPalettes.add(new MyPalette(-4407892,-3162585,-887755,-1039243,-12899016));
        myPalettes.add(new MyPalette(-7593192,-10580886,-7821730,-4213926,-867238));
        myPalettes.add(new MyPalette(-9989766,-15268855,-4673789,-3358846,-1887656));
        myPalettes.add(new MyPalette(-1487241,-2719351,-3758950,-3742247,-726315));
        myPalettes.add(new MyPalette(-339831,-25509,-695478,-1232836,-12877437));
        myPalettes.add(new MyPalette(-12501430,-9215378,-5013116,-1002338,-531266));
        myPalettes.add(new MyPalette(-48574,-722222,-2822562,-1970759,-986389));
        myPalettes.add(new MyPalette(-2891082,-3941452,-5583695,-7881295,-9915473));
        myPalettes.add(new MyPalette(-3020975,-1,-16777216,-11682583,-14242332));
        myPalettes.add(new MyPalette(-11189706,-559067,-2896323,-921691,-10438246));
        myPalettes.add(new MyPalette(-16734010,-12533557,-396569,-5316039,-7356928));
        myPalettes.add(new MyPalette(-13298896,-12434860,-10186614,-1520988,-3397055));
        myPalettes.add(new MyPalette(-14023606,-16044455,-15898791,-8735977,-6240929));
        myPalettes.add(new MyPalette(-4597799,-10059132,-14014423,-11978954,-8701125));
        myPalettes.add(new MyPalette(-1120597,-3818354,-9869480,-12236725,-13223621));
        myPalettes.add(new MyPalette(-6702952,-78168,-31620,-1553825,-14010821));
        myPalettes.add(new MyPalette(-4473976,-3357043,-1122919,-1129840,-1135992));
        myPalettes.add(new MyPalette(-12245454,-7266227,-1801142,-1523882,-1902642));
        myPalettes.add(new MyPalette(-721688,-3932312,-7874917,-11626871,-8466218));
        myPalettes.add(new MyPalette(-13354952,-16752789,-16741218,-16730932,-16719876));
        myPalettes.add(new MyPalette(-1031851,-32198,-855441,-2115,-6959177));
        myPalettes.add(new MyPalette(-14981269,-11430584,-7814107,-4263422,-1376794));
        myPalettes.add(new MyPalette(-5792626,-463671,-934982,-1335393,-9743548));
        myPalettes.add(new MyPalette(-14744781,-14730931,-14187940,-9391248,-5518216));
        myPalettes.add(new MyPalette(-13631464,-10863311,-8160441,-5392289,-1708616));
        myPalettes.add(new MyPalette(-4720,-5712785,-13265304,-12832175,-13364935));
        myPalettes.add(new MyPalette(-1518153,-15850448,-247215,-674999,-1518151));
        myPalettes.add(new MyPalette(-9085893,-197661,-274481,-3294311,-6062504));
        myPalettes.add(new MyPalette(-10600145,-201802,-8863576,-1017832,-1005520));
        myPalettes.add(new MyPalette(-12697273,-289,-2114967,-10867154,-14013391));
        myPalettes.add(new MyPalette(-12971748,-11056815,-8152946,-4399451,-1640004));
        myPalettes.add(new MyPalette(-8832425,-11717831,-7567554,-3029595,-6059425));
        myPalettes.add(new MyPalette(-5549461,-4414825,-3813714,-990556,-726077));
        myPalettes.add(new MyPalette(-993112,-12772352,-7948111,-862572,-382464));
        myPalettes.add(new MyPalette(-4871167,-1263095,-1544676,-2875835,-15002335));
        myPalettes.add(new MyPalette(-6496824,-4204371,-2238037,-544925,-10273490));
        myPalettes.add(new MyPalette(-6051512,-1197778,-501455,-3270602,-16737911));
        myPalettes.add(new MyPalette(-1181970,-3030903,-5038003,-12505560,-15396607));
        myPalettes.add(new MyPalette(-10665641,-8157559,-5715270,-3483726,-1317974));
        myPalettes.add(new MyPalette(-13631440,-12058552,-10479544,-4175800,-1019327));
        myPalettes.add(new MyPalette(-1184794,-2694713,-7026762,-12567757,-2923461));
        myPalettes.add(new MyPalette(-26368,-12434878,-1447447,-4408132,-13461061));
        myPalettes.add(new MyPalette(-15297627,-16602448,-16724564,-8388828,-3932312));
        myPalettes.add(new MyPalette(-14479573,-910015,-1315908,-4398139,-8211538));
        myPalettes.add(new MyPalette(-10454968,-8875960,-4138912,-986920,-10467256));
        myPalettes.add(new MyPalette(-1843270,-3615041,-7091002,-9650763,-15065314));
        myPalettes.add(new MyPalette(-15632787, -12515018, -6026412, -1806582, -1002752));
        myPalettes.add(new MyPalette(-5724249, -3386758, -1566883, -12105913, -13224394));
        myPalettes.add(new MyPalette(-15695927, -15839571, -16052084, -15986842, -16316099));
        myPalettes.add(new MyPalette(-3714509, -3700429, -2699606, -8800852, -10604730));
        myPalettes.add(new MyPalette(-3670825, -2501209, -2511983, -1669510, -1226134));
        myPalettes.add(new MyPalette(-968339, -171903, -786453, -5453473, -7366364));
        myPalettes.add(new MyPalette(-9670552, -6464426, -3258555, -52429, -7378607));
        myPalettes.add(new MyPalette(-4270393, -5390156, -7700890, -5792893, -4476255));
        myPalettes.add(new MyPalette(-1449775, -7232616, -13410214, -16318463, -9943509));
        myPalettes.add(new MyPalette(-4673, -556996, -702424, -13759197, -465727));
        myPalettes.add(new MyPalette(-5832089, -979895, -300223, -599957, -13397612));
        myPalettes.add(new MyPalette(-1020575, -2456993, -3893412, -5723269, -7553127));
        myPalettes.add(new MyPalette(-16777216, -6352613, -5171677, -14078921, -3355444));
        myPalettes.add(new MyPalette(-8681758, -262960, -3020807, -3878667, -8738858));
        myPalettes.add(new MyPalette(-13131910, -8868254, -4475063, -2032724, -14738419));
        myPalettes.add(new MyPalette(-14279647, -9560478, -5233329, -2211546, -1337851));
        myPalettes.add(new MyPalette(-8544708, -9218019, -320, -7514, -90228));
        myPalettes.add(new MyPalette(-3404743, -1673186, -3617022, -459583, -15297625));
        myPalettes.add(new MyPalette(-248500, -14081505, -15502211, -16072772, -198715));
        myPalettes.add(new MyPalette(-3145763, -4923711, -10725277, -5746333, -57524));
        myPalettes.add(new MyPalette(-5383993, -1840945, -7549762, -8732220, -9392188));
        myPalettes.add(new MyPalette(-14277348, -1373628, -891843, -874691, -6231881));
        myPalettes.add(new MyPalette(-13558471, -10009777, -6582658, -3945297, -5957055));
        myPalettes.add(new MyPalette(-3748699, -7685976, -9725545, -11241347, -10399419));
        myPalettes.add(new MyPalette(-13554656, -11973301, -8621998, -5004938, -1913966));
        myPalettes.add(new MyPalette(-10215586, -10002313, -10113902, -4013934, -1190770));
        myPalettes.add(new MyPalette(-12601169, -8403025, -2434905, -24931, -49793));
        myPalettes.add(new MyPalette(-3345520, -2039718, -539617, -224502, -65475));
        myPalettes.add(new MyPalette(-7004373, -658217, -2039887, -5921940, -11316685));
        myPalettes.add(new MyPalette(-21753, -1452712, -9261707, -15823468, -12366509));
        myPalettes.add(new MyPalette(-15199207, -11925700, -6419647, -3391976, -1009892));
        myPalettes.add(new MyPalette(-1579107, -4138864, -8869744, -10461064, -2578312));
        myPalettes.add(new MyPalette(-10490905, -9324039, -12964896, -5802005, -2418864));
        myPalettes.add(new MyPalette(-664163, -4406119, -7166326, -8679542, -11509146));
        myPalettes.add(new MyPalette(-11056063, -1873045, -1858197, -1849477, -6912166));
        myPalettes.add(new MyPalette(-11645109, -10893, -35011, -573890, -8248519));
        myPalettes.add(new MyPalette(-9978213, -6958920, -197417, -926910, -1031848));
        myPalettes.add(new MyPalette(-600213, -28618, -2742963, -43915, -136279));
        myPalettes.add(new MyPalette(-859194, -14683, -1691061, -13948117, -13289932));
        myPalettes.add(new MyPalette(-14933712, -16609418, -4988775, -5459, -3062988));
        myPalettes.add(new MyPalette(-4241046, -5006206, -4666979, -994407, -10923695));
        myPalettes.add(new MyPalette(-11114139, -7042447, -3369866, -876170, -35981));
        myPalettes.add(new MyPalette(-16546187, -415996, -42231, -5504436, -13292743));
        myPalettes.add(new MyPalette(-1682112, -463678, -10114906, -8812179, -16776961));
        myPalettes.add(new MyPalette(-2078575, -1984531, -663070, -3021943, -4596143));
        // Index 151. Rows 151 to 157 are added a second time as indices 158 to 164.
        myPalettes.add(new MyPalette(-8758466, -328966, -374016, -3293778, -14737633));
        myPalettes.add(new MyPalette(-10922429, -11637914, -1211570, -1323922, -1318459));
        myPalettes.add(new MyPalette(-1262061, -9204615, -9802913, -13882586, -6014635));
        myPalettes.add(new MyPalette(-13555914, -2849905, -2708559, -2500135, -3866645));
        myPalettes.add(new MyPalette(-8076879, -5405542, -2734205, -191654, -12574678));
        myPalettes.add(new MyPalette(-10184323, -14140416, -1208507, -939728, -78739));
        myPalettes.add(new MyPalette(-7103363, -10979221, -13478563, -12307380, -12314309));
        // Indices 158 to 164 copy indices 151, 152, 153, 155, 156, 154 and 157, in that order.
        // This gives each of those seven palettes two chances out of 197 in RandomPalette.
        myPalettes.add(new MyPalette(-8758466, -328966, -374016, -3293778, -14737633));
        myPalettes.add(new MyPalette(-10922429, -11637914, -1211570, -1323922, -1318459));
        myPalettes.add(new MyPalette(-1262061, -9204615, -9802913, -13882586, -6014635));
        myPalettes.add(new MyPalette(-8076879, -5405542, -2734205, -191654, -12574678));
        myPalettes.add(new MyPalette(-10184323, -14140416, -1208507, -939728, -78739));
        myPalettes.add(new MyPalette(-13555914, -2849905, -2708559, -2500135, -3866645));
        myPalettes.add(new MyPalette(-7103363, -10979221, -13478563, -12307380, -12314309));
        myPalettes.add(new MyPalette(-6436436, -313, -695784, -25298, -7237273));
        myPalettes.add(new MyPalette(-3030168, -7499691, -11903677, -7332598, -15526904));
        myPalettes.add(new MyPalette(-3383988, -314, -3681873, -6900580, -10790841));
        myPalettes.add(new MyPalette(-6843, -66641, -16620427, -4021425, -280535));
        myPalettes.add(new MyPalette(-983095, -5645688, -10315398, -9296835, -12908519));
        myPalettes.add(new MyPalette(-661342, -2704496, -3993253, -11655608, -16121554));
        myPalettes.add(new MyPalette(-526439, -2043612, -1015233, -4376756, -12305865));
        myPalettes.add(new MyPalette(-16487029, -13593966, -13649748, -7101398, -1262061));
        myPalettes.add(new MyPalette(-12437189, -9057885, -4535910, -14185, -528478));
        myPalettes.add(new MyPalette(-45488, -224966, -404445, -1186444, -1968700));
        myPalettes.add(new MyPalette(-13236411, -2745255, -1583029, -1054011, -14973032));
        myPalettes.add(new MyPalette(-15948368, -11649232, -65813, -461596, -5917782));
        myPalettes.add(new MyPalette(-6439748, -986961, -51441, -13424873, -9720641));
        myPalettes.add(new MyPalette(-15329770, -3584667, -1589175, -7163046, -14719132));
        myPalettes.add(new MyPalette(-4648641, -5741714, -6834787, -3158872, -7245));
        myPalettes.add(new MyPalette(-11840629, -15394531, -548325, -1812939, -2751913));
        myPalettes.add(new MyPalette(-13429977, -6744218, -2551974, -833735, -37337));
        myPalettes.add(new MyPalette(-12501699, -16515068, -3604736, -392644, -11862001));
        myPalettes.add(new MyPalette(-13489864, -7757420, -3159910, -3372998, -6209514));
        myPalettes.add(new MyPalette(-10602199, -3306414, -4730461, -2168642, -198701));
        myPalettes.add(new MyPalette(-11715781, -2203038, -18292, -12109, -663341));
        myPalettes.add(new MyPalette(-1657958, -1651803, -1186892, -7627109, -9603720));
        myPalettes.add(new MyPalette(-2157286, -162301, -724184, -16721348, -16725017));
        myPalettes.add(new MyPalette(-6083544, -14939893, -13090768, -8683435, -4413323));
        myPalettes.add(new MyPalette(-16414839, -11518674, -2798822, -1857745, -987959));
        myPalettes.add(new MyPalette(-14601163, -12162981, -10188188, -5850747, -1973332));
        myPalettes.add(new MyPalette(-15744024, -16673602, -1911913, -1016301, -12052480));
        myPalettes.add(new MyPalette(-8080747, -1257587, -4488904, -5496827, -13888249));
        myPalettes.add(new MyPalette(-11969501, -7234507, -3348847, -2571672, -4234653));
        myPalettes.add(new MyPalette(-1184268, -3280897, -6241570, -16231225, -16365696));
        myPalettes.add(new MyPalette(-14653889, -14313127, -5516282, -11246, -32228));
        // Index 196, the last row. With 197 rows, GetPalette accepts indices 0 to 196, and
        // RandomPalette draws from the same range.
        myPalettes.add(new MyPalette(-3495650, -1645646, -8996698, -15724786, -7369955));
    }

    /**
     * Get MyPalette object's colors array
     *
     * @param index of the palette
     * @return colors
     */
    public static int[] GetPalette(int index)
    {
        // Any exception while building the table or reading the list ends in the null return
        // below. That is the same result as a bad index, so a caller cannot tell the two cases
        // apart.
        try
        {
            // This must run before the size check. On a first call the list is still empty, and
            // every index would otherwise be rejected.
            InitPalettes();
            // Example: an index of -1 or 197 gives null, while 0 gives the first palette added and
            // 196 the last.
            if(index < 0 ||index >= myPalettes.size()){
                return null;
            }
            // Returns the array held by the MyPalette object itself, not a copy made here. A
            // caller that writes into the returned array changes what later calls return for this
            // index.
            return  myPalettes.get(index).colors;
        }
        catch (Exception ex)
        {
        }
        // Reached only when the catch block above has swallowed an exception.
        return null;
    }

    /**
     * Get random MyPalette object's colors
     *
     * @param r         randomizer
     * @param isSorted  whether to return the palette's sorted colors
     * */
    public static int[] RandomPalette(Random r, boolean isSorted)
    {
        // A null Random throws inside this try and ends in the null return below, like any other
        // exception raised here.
        try
        {
            // Building first also makes the size below non-zero, which nextInt requires; with a
            // size of 0 it would throw.
            InitPalettes();

            // Both branches draw one index uniformly from 0 to size minus 1. They differ only in
            // which array of the chosen palette they return.
            if (isSorted)
            {
                // Returns the chosen palette's sorted array. A repeated row, such as indices 1 and
                // 15, makes the same palette come back for two of the 197 possible draws.
                return myPalettes.get(r.nextInt(myPalettes.size())).sorted;
            }
            else
            {
                // Same draw as above, but returns the colors array in row order. This is again the
                // palette's own array, not a copy made here.
                return myPalettes.get(r.nextInt(myPalettes.size())).colors;
            }
        }
        catch (Exception ex)
        {
        }
        // Reached only when an exception was caught above, for example from a null Random.
        return null;
    }
}
