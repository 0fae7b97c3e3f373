package b.e.d.d;

import b.e.d.b.a.h;
import b.e.d.b.t;

import java.io.IOException;

final class a_2 extends t {
    @Override
  public void a(b_2 n) throws IOException {
    if (n instanceof h) {
      ((h) n).y();
      return;
    }

    int p  = n.i;
    // A zero in i is replaced by the value from n.h() before mapping.
    if (p == 0) {
            p = n.h();
      }
      // Only 13, 12 and 14 are accepted, each rewriting i; anything else throws.
      if (p == 13) {
          n.i = 9;
      } else if (p == 12) {
          n.i = 8;
      } else if (p == 14) {
          n.i = 10;
      } else {
          throw new IllegalStateException( "Expected a name but was " + n.w() + b_2.access$2300( n ) );
      }
  }
}
