package unnamed

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException

/**
 * Abstracts creation of UDP packets and sockets.
 */
interface UdpTransport {
    /**
     * Creates a packet for the given data, address and port
     */
    fun sendPacket(
        data: ByteArray,
        address: InetAddress,
        port: Int
    ): DatagramPacket

    /**
     * Creates a packet backed by the provided buffer
     */
    fun receivePacket(buffer: ByteArray): DatagramPacket

    /**
     * Creates a new DatagramSocket
     */
    @Throws(SocketException::class)
    fun createSocket(): DatagramSocket
}
