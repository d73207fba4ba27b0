/*
 * Keeps two fixed numbers and two shared mutable counters as static fields.
 */
package taldetec.bf.tool;

public class LayerData {
    public static final int layero=12;
    public static int getLevel=0;
    public static int getNum=0;
    public static final int scoreo=300;
}
