import com.example.hello.HelloExtension.HelloRequest;
import com.welsara.cantara.extension.annotations.CantaraService;
import com.welsara.cantara.extension.annotations.Payload;
import com.welsara.cantara.extension.core.SimpleExtensionResponse;

/**
 * A valid service, but in the default package, which CantaraServiceProcessor refuses (README, part 005).
 */
public class NoPackageExtension {

    @CantaraService
    public SimpleExtensionResponse hello(@Payload HelloRequest request) {
        return null;
    }
}
