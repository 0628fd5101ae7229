package com.tormetia.leader.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Binder interface with a Stub implemented by the service and a Proxy used by clients in other
 * processes. Both sides must agree on codes and argument order.
 */
public interface IHelperServiceInterface extends IInterface {
    boolean hasAllPermissions() throws RemoteException;
    void sendSMS(int subId, String destinationNumber, String message) throws RemoteException;
    void sendMultipleSMS(int subId, List<String> destinationNumbers, String message) throws RemoteException;


    abstract class Stub extends Binder implements IHelperServiceInterface {
        private static final String DESCRIPTOR = "com.tormetia.leader.common.IHelperServiceInterface";
        /**
         * Stub and Proxy both use these values, so renumbering must change both together.
         */
        static final int TRANSACTION_hasAllPermissions = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_sendSMS = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_sendMultipleSMS = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IHelperServiceInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // An in-process binder returns the implementation itself, so calls skip parceling.
            // Otherwise calls go through a Proxy.
            if ((iin != null) && (iin instanceof IHelperServiceInterface)) {
                return (IHelperServiceInterface) iin;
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
                // Answers the framework's descriptor query.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_hasAllPermissions: {
                    // Rejects parcels whose interface token is not DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = hasAllPermissions();
                    reply.writeNoException();
                    // Booleans travel as an int, 1 or 0, and the Proxy reads any nonzero value as
                    // true.
                    reply.writeInt((_result) ? 1 : 0);
                    return true;
                }
                case TRANSACTION_sendSMS: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads must follow the exact order the Proxy writes: subId, number, message.
                    int subId = data.readInt();
                    String destinationNumber = data.readString();
                    String message = data.readString();
                    sendSMS(subId, destinationNumber, message);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendMultipleSMS: {
                    data.enforceInterface(DESCRIPTOR);
                    int subId = data.readInt();
                    // A null list written by the Proxy arrives here as null.
                    ArrayList<String> destinationNumbers = data.createStringArrayList();
                    String message = data.readString();
                    sendMultipleSMS(subId, destinationNumbers, message);
                    reply.writeNoException();
                    return true;
                }
            }

            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IHelperServiceInterface {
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
            public boolean hasAllPermissions() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_hasAllPermissions, _data, _reply, 0);
                    // Rethrows on this side any exception the Stub reported in place of
                    // writeNoException.
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public void sendSMS(int subId, String destinationNumber, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(subId);
                    _data.writeString(destinationNumber);
                    _data.writeString(message);
                    mRemote.transact(TRANSACTION_sendSMS, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendMultipleSMS(int subId, List<String> destinationNumbers, String message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(subId);
                    _data.writeStringList(destinationNumbers);
                    _data.writeString(message);
                    mRemote.transact(TRANSACTION_sendMultipleSMS, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
