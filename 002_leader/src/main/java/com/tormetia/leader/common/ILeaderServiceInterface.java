package com.tormetia.leader.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback channel for call-state changes, with the same Stub/Proxy pairing as
 * IHelperServiceInterface.
 */
public interface ILeaderServiceInterface extends IInterface {
    void onPhoneStateChanged(int subId, int state, String incomingNumber) throws RemoteException;


    abstract class Stub extends Binder implements ILeaderServiceInterface {
        private static final String DESCRIPTOR = "com.tormetia.leader.common.ILeaderServiceInterface";
        /**
         * This is the only transaction code, and Stub and Proxy must agree on it.
         */
        static final int TRANSACTION_onPhoneStateChanged = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ILeaderServiceInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Same-process binders return the implementation directly, without parceling.
            if ((iin != null) && (iin instanceof ILeaderServiceInterface)) {
                return (ILeaderServiceInterface) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onPhoneStateChanged: {
                    // Read order must match the Proxy's writes: subId, state, incomingNumber.
                    data.enforceInterface(DESCRIPTOR);
                    int subId = data.readInt();
                    int state = data.readInt();
                    String incomingNumber = data.readString();
                    onPhoneStateChanged(subId, state, incomingNumber);
                    reply.writeNoException();
                    return true;
                }
            }

            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ILeaderServiceInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onPhoneStateChanged(int subId, int state, String incomingNumber) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(subId);
                    _data.writeInt(state);
                    _data.writeString(incomingNumber);
                    mRemote.transact(TRANSACTION_onPhoneStateChanged, _data, _reply, 0);
                    // Surfaces exceptions thrown by the remote onPhoneStateChanged.
                    _reply.readException();
                } finally {
                    // Parcels are recycled in all cases, including a failed transact.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
