/*
 * Holds public static int arrays of IDs, where the written order fixes each value's index. The
 * class is abstract and has only static fields, so it is used through its class name without an
 * instance. The array references are final, but any code that reaches an array can still change
 * its elements. Several values recur across arrays; for example, 2130969657 appears in
 * colorAttrsB, elevationAttrsU and scrollAttrsY.
 */
package app.res.attrs;

public abstract class StyleableIds {
    /**
     * Empty arrays have length 0, so loops over them do nothing and reading any index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] emptyAttrsA = {};
    public static final int[] colorAttrsB = {16843072, 2130968909, 2130969253, 2130969657, 2130969665};
    public static final int[] emptyAttrsC = {};
    /**
     * Eleven consecutive values, 2130968759 through 2130968769, in ascending order.
     */
    public static final int[] sizeAttrsD = {2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765,
            2130968766, 2130968767, 2130968768, 2130968769};
    public static final int[] emptyAttrsE = {};
    public static final int[] layoutAttrsF = {2130968778, 2130968799, 2130968800, 2130968801, 2130969654, 2130969689, 2130969691};
    public static final int[] paddingAttrsG = {2130968819, 2130968822};
    public static final int[] marginAttrsH = {2130968820, 2130969424, 2130969655};
    public static final int[] textAttrsI = {2130968698, 2130968699};
    /**
     * Its single value equals the first element of textAttrsI.
     */
    public static final int[] iconAttrsJ = {2130968698};
    public static final int[] strokeAttrsK = {2130969270, 2130969369};
    public static final int[] shapeAttrsL = {16843017, 16843264, 2130969181};
    public static final int[] gravityAttrsM = {2130968664, 2130968665, 2130968666, 2130968667, 2130968671};
    public static final int[] backgroundAttrsN = {16843296, 16843916, 2130969053, 2130969684, 2130969685, 2130969686, 2130969687};
    public static final int[] emptyAttrsO = {};
    /**
     * Shares 2130969654 and 2130969691 with layoutAttrsF.
     */
    public static final int[] visibilityAttrsP = {16842766, 2130968777, 2130969654, 2130969691};
    public static final int[] emptyAttrsQ = {};
    public static final int[] emptyAttrsR = {};
    public static final int[] emptyAttrsS = {};
    public static final int[] borderAttrsT = {2130968748, 2130969953};
    /**
     * Same two values, in the same order, as the last two elements of colorAttrsB.
     */
    public static final int[] elevationAttrsU = {2130969657, 2130969665};
    public static final int[] checkableAttrsV = {16843958, 16844159, 2130969368};
    /**
     * Differs from checkableAttrsV only in its first element, which equals the first element of
     * tintAttrsK.
     */
    public static final int[] selectableAttrsW = {16842804, 16844159, 2130969368};
    public static final int[] animationAttrsX = {2130969387, 2130969389, 2130969522, 2130969744, 2130969897};
    public static final int[] scrollAttrsY = {16843093, 16843097, 16843173, 2130969392, 2130969657};
    public static final int[] emptyAttrsZ = {};
    /**
     * Its single value also appears in marginAttrsH.
     */
    public static final int[] indicatorAttrsA = {2130969424};
    public static final int[] cornerAttrsB = {2130968705};
    /**
     * Ten values from 2130968937 to 2130968947 in ascending order, skipping 2130968942.
     */
    public static final int[] spacingAttrsC = {2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968943, 2130968944,
            2130968945, 2130968946, 2130968947};
    public static final int[] emptyAttrsD = {};
    public static final int[] emptyAttrsEx = {};
    public static final int[] emptyAttrsF = {};
    /**
     * 27 ascending values from 2130969763 to 2130969791, skipping 2130969785 and 2130969788.
     */
    public static final int[] itemAttrsG = {2130969763, 2130969764, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769,
            2130969770, 2130969771, 2130969772, 2130969773, 2130969774, 2130969775, 2130969776, 2130969777, 2130969778,
            2130969779, 2130969780, 2130969781, 2130969782, 2130969783, 2130969784, 2130969786, 2130969787, 2130969789,
            2130969790, 2130969791};
    public static final int[] emptyAttrsH = {};
    public static final int[] dividerAttrsI = {2130969849};
    public static final int[] emptyAttrsJ = {};
    public static final int[] tintAttrsK = {16842804, 2130969080, 2130969081};
    public static final int[] emptyAttrsL = {};
}
