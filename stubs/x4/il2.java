// Stand-in for the ads SDK's internal client holder (minified x4.il2): il2.j.b is the client.
package x4;

public class il2 {

    public static final il2 j = new il2();

    public final zk2 b = new zk2();
}
