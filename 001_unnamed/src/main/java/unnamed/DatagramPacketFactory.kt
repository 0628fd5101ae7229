/*
 * Builds UDP packets and sockets for UdpTransport. A receive packet spans the whole given buffer,
 * and a send packet also carries the destination address and port.
 */
package unnamed

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException

class DatagramPacketFactory : UdpTransport {
    override fun receivePacket(data: ByteArray): DatagramPacket {
        return DatagramPacket(data, data.size)
    }

    override fun sendPacket(data: ByteArray, address: InetAddress, port: Int): DatagramPacket {
        return DatagramPacket(data, data.size, address, port)
    }

    @Throws(SocketException::class)
    override fun createSocket(): DatagramSocket {
        // A new socket binds to any free local port, and creating it can throw SocketException.
        return DatagramSocket()
    }
}
