/*
 * Defines a Binder interface for fetching a device identifier and asking whether that lookup is
 * supported, plus a Stub whose asInterface picks the object callers use. When the IBinder lives in
 * the same process and its local interface is a DeviceIdInterface, that object is used directly.
 * Otherwise calls go through Proxy2, which writes each request into a Parcel and sends it with
 * transact.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdInterface extends IInterface {

    public String getDeviceId() throws RemoteException;

    public boolean isSupported() throws RemoteException;

    abstract class Stub extends Binder implements DeviceIdInterface {

        /**
         * 将服务端的Binder对象转换成客户端的AIDL对象的接口方法
         *
         * @param obj 表示服务器在onBinder方法中返回的IBinder对象
         * @return 服务器对应的AIDL接口
         */
        public static DeviceIdInterface asInterface(IBinder obj) {
            // A null binder gives null rather than a proxy.
            if (obj == null) {
                return null;
            } else {
                // A remote binder returns null here and falls through to the proxy.
                IInterface iIn = obj.queryLocalInterface("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                if (iIn != null && iIn instanceof DeviceIdInterface) {
                    return (DeviceIdInterface) iIn;
                }
            }
            return new Proxy2(obj);
        }


        private static class Proxy2 implements DeviceIdInterface {

            private IBinder remote;

            Proxy2(IBinder obj) {
                remote = obj;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String result;
                try {
                    //写入此次调用的标示,这样在服务端可以获取这个值来判断这次调用是否合法
                    _data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    //调用DeviceIdService的000001方法并读取结果 0表示默认模式
                    remote.transact(1, _data, _reply, 0);

                    // Rethrows any exception the service wrote into the reply before the result is
                    // read, so the reply is read in the same order the service wrote it.
                    _reply.readException();
                    result = _reply.readString();
                } finally {
                    // Both parcels come from a shared pool via obtain, so they are recycled in
                    // finally even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean result;
                try {
                    //写入此次调用的标示,这样在服务端可以获取这个值来判断这次调用是否合法
                    _data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    //调用DeviceIdService的00003方法并读取结果 0表示默认模式
                    remote.transact(3, _data, _reply, 0);

                    _reply.readException();
                    // The boolean travels as an int: any nonzero value, for example 1, means
                    // supported, and 0 means not.
                    result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }
        }
    }
}
