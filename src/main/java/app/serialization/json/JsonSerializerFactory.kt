package app.serialization.json

/**
 * Creates a [KotlinxJsonSerializer] for the given Json format.
 */
public class JsonSerializerFactory : ij.j_2 {
    /**
     * Each call builds a new serializer around the given format; nothing is cached.
     */
    override fun a(format: sn.c_2): KotlinxJsonSerializer {
        return KotlinxJsonSerializer(format)
    }
}
