// Stand-in for com.futuremind.recyclerviewfastscroll.SectionTitleProvider (minified y2.i_2).
package y2;

public interface i_2 {
    /** getSectionTitle(position) */
    String a(int position);
}
