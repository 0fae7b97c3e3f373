package b.e.d.c;

import b.e.d.b.b_2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a_2<T> {
  final Type b_4;
  final Class<? super T> a;
  final int c;

  /**
   * Meant for anonymous subclasses such as "new a_2<List<String>>() {}"; the type argument is read
   * from that subclass's generic superclass.
   */
  protected a_2() {
    b_4  = b( getClass() );
    a  = (Class<? super T>) b_2.e( b_4 );
    // The hash is computed once, since b_4 never changes after construction.
    c    = b_4.hashCode();
  }

  a_2(Type type) {
    b.e.d.b.a_2.a( type );
    b_4  = b_2.b( type );
    a  = (Class<? super T>) b_2.e( b_4 );
    c    = b_4.hashCode();
  }

  public static <T> a_2<T> a(Class<T> c) {
    return new a_2<>( c );
  }

  public static a_2<?> a(Type type) {
    return new a_2<>( type );
  }

  // Reads the type argument declared on the generic superclass of the subclass
  static Type b(Class<?> c) {
    Type superclass  = c.getGenericSuperclass();
    // A raw subclass reports a plain Class as its superclass, so there is no type argument to
    // read.
    if (superclass instanceof Class) {
      throw new RuntimeException( "Missing type parameter." );
    }
    return b_2.b( ((ParameterizedType) superclass)
        .getActualTypeArguments()[0] );
  }

    public final Class<? super T> a() {
    return a;
  }

    public final Type b() {
    return b_4;
  }

  @Override
  public final boolean equals(Object o) {
    // Equality depends only on b_4, matching the cached hash.
    return o instanceof a_2 && b_2.a( b_4, ((a_2<?>) o).b_4 );
  }

  @Override
  public final int hashCode() {
    return c;
  }

    @Override
  public final String toString() {
    return b_2.h( b_4 );
  }

}
