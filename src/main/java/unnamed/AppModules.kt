/*
 * Registers a Koin singleton that builds the channel repository from the database's
 * renderProfileDao.
 */
package unnamed

import com.uc.android.persistence.EonDatabase
import org.koin.core.module.Module

object AppModules {

    val module: Module = org.koin.dsl.module {
        single<ChannelRepository> {
            ChannelRepositoryImpl(get<EonDatabase>().renderProfileDao())
        }
    }
}
