// Stand-in for the mod loader (not served): the installed mods are the ids in -Dmods.
package net.fabricmc.loader.api

class FabricLoader {
    /**
     * Reads the mods system property, unlike Fabric, which checks the mods it actually loaded.
     */
    fun isModLoaded(id: String) = id in System.getProperty("mods", "").split(',')

    companion object {
        fun getInstance() = FabricLoader()
    }
}
