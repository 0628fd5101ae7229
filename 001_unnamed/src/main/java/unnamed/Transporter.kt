/*
 * Declares a FileDownloader2 specialised to TransferResponse results and TransporterRequest
 * inputs, where a request pairs the socket address used for the transfer with the file request
 * parameters.
 */
package unnamed

import java.net.InetSocketAddress

interface Transporter : FileDownloader2<TransferResponse, Transporter.TransporterRequest> {

    /**
     * Mutable request with value equality over both fields; changing a field after using it as a
     * hash key changes its hash code.
     */
    class TransporterRequest {
        /** Сокет, через который происходит передача файла */
        var inetSocketAddress: InetSocketAddress = InetSocketAddress(0)

        /** Параметры загрузчика файлов, для понимания что и как загружать */
        var fileRequest: FileRequest = FileRequest()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing javaClass means an instance of a subclass never equals a plain
            // TransporterRequest.
            if (javaClass != other?.javaClass) return false
            other as TransporterRequest
            if (inetSocketAddress != other.inetSocketAddress) return false
            if (fileRequest != other.fileRequest) return false
            return true
        }

        override fun hashCode(): Int {
            return inetSocketAddress.hashCode() * 31 + fileRequest.hashCode()
        }

        override fun toString(): String {
            return "TransporterRequest(inetSocketAddress=$inetSocketAddress, fileRequest=$fileRequest)"
        }
    }
}
