/*
 * Mutable float x,y point recycled through a static Pool set up in the static initializer. obtain
 * takes an instance from the pool and overwrites both coordinates, and recycle hands it back.
 * equals compares the coordinates with ==.
 */
package unnamed;

public final class PooledPoint extends Pool.PoolItem {
   public static Pool<PooledPoint> POOL;
   public float x;
   public float y;

   @Override
   public Pool.PoolItem instantiate() {
      return new PooledPoint(0.0F, 0.0F);
   }

   public PooledPoint(float x, float y) {
      this.x = x;
      this.y = y;
   }

   public static PooledPoint obtain(float x, float y) {
      PooledPoint point = POOL.obtain();
      point.x = x;
      point.y = y;
      return point;
   }

   public static void recycle(PooledPoint point) {
      POOL.recycle(point);
   }

   @Override
   public boolean equals(Object other) {
      if (other == null) {
         return false;
      } else if (this == other) {
         return true;
      } else {
         if (other instanceof PooledPoint) {
            PooledPoint point = (PooledPoint)other;
            if (this.x == point.x && this.y == point.y) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public int hashCode() {
      return Float.floatToIntBits(this.x) ^ Float.floatToIntBits(this.y);
   }

   @Override
   public String toString() {
      // Joins both floats with x; for example, 1.5 and 2.0 give 1.5x2.0.
      return this.x + "x" + this.y;
   }

   static {
      // Pool.create gets 256 and a zero point as its template; instantiate returns a fresh zero
      // point on each call.
      POOL = Pool.create(256, new PooledPoint(0.0F, 0.0F));
      POOL.setReplenishPercentage(0.5F);
   }

   public PooledPoint() {
   }
}
