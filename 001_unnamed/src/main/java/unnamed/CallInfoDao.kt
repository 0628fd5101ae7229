package unnamed

import io.reactivex.rxjava3.core.Single

// Room DAO of the `call` table; CallInfoDaoImpl holds the queries.
interface CallInfoDao {
    fun count(): Single<Int>
    fun deleteAll()
}
