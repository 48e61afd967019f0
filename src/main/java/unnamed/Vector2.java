/*
 * Mutable 2D float vector drawn from a shared pool of 256 entries. obtain takes an instance and
 * sets its coordinates, and free hands the instance back to the pool.
 */
package unnamed;

public final class Vector2 extends RecyclingPool.Entry
{

   private static RecyclingPool<Vector2> pool = RecyclingPool.create(256,
                                                        new Vector2(0, 0));

   static {
      pool.setRefillRatio(0.5f);
   }

   public static void free(Vector2 t) {pool.release(t);}

   public float x;
   public float y;

   public Vector2() {}

   public Vector2(float x, float y)
   { this.x = x; this.y = y; }

   /**
    * Recycled instances still hold their old coordinates, so both fields are overwritten before
    * returning.
    */
   public static Vector2 obtain(float x, float y) {
      Vector2 vector2 = pool.acquire();
      vector2.x = x;
      vector2.y = y;
      return vector2;
   }

   @Override
   public boolean equals(Object obj)
   {
      if(obj == null) return false;
      if(this == obj) return true;
      if(obj instanceof Vector2)
      {
         Vector2 o = (Vector2) obj;
         return (x == o.x) && (y == o.y);
      }

      return false;
   }

   @Override
   public int hashCode()
   {
      // The XOR is symmetric, so (1,2) and (2,1) hash alike.
      return Float.floatToIntBits(x) ^ Float.floatToIntBits(y);
   }

   @Override
   protected RecyclingPool.Entry newInstance() {
      // Supplies a fresh zeroed Vector2 of the same type as this entry.
      return new Vector2(0,0);
   }

   public String toString()
   { return x + "x" + y; }
}
