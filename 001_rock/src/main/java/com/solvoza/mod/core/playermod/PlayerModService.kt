package com.solvoza.mod.core.playermod

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import rock.paper.scissors.ArchiveApi
import rock.paper.scissors.JsonProvider
import rock.paper.scissors.SharedState

/**
 * The archives (player mods) server: its types as the mod tool reads them, and ArchiveApi on
 * Retrofit with Moshi at the host setting archivesUrl.
 */
object PlayerModService {
    data class Category(val id: String, val name: String)

    data class Mod(
        val id: String,
        val name: String,
        val version: String,
        val versionNote: String?,
        val description: String,
        val downloadUrl: String,
        val time: Time,
    ) {
        data class Time(val create: Long)
    }

    /** The server's settings of a game; that it answers tells that the game has player mods. */
    class Setting

    @JvmStatic
    val api: ArchiveApi by lazy {
        Retrofit.Builder().baseUrl(SharedState.settings.getArchivesUrl())
            .addConverterFactory(MoshiConverterFactory.create(JsonProvider.moshi()))
            .build().create(ArchiveApi::class.java)
    }
}
