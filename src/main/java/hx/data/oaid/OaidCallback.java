package hx.data.oaid;

/**
 * Reports an OAID lookup: the ID with its tracking flag, or an error text.
 */
public interface OaidCallback
{
   /**
    * OAID获取成功
    * @param oaid
    */
   void onSuccuss(String oaid, boolean isTrackingEnabled);


   /**
    * OAID获取失败
    * @param error
    */
   void onFail(String error);
}
