/*
 * Carries a required tackleId and an optional language as a GraphQL input object. tackleId is a
 * plain String that build() checks for null, whereas language is wrapped in an Apollo Input that
 * starts absent. marshaller() always writes tackleId and writes language only when its Input is
 * defined. Leaving language unset drops the key, while setting it to null sends an explicit null.
 */
package type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class MyTackleSettingsPocInput implements InputType {
  private final @Nonnull String tackleId;

  private final @Nullable Input<String> language;

  MyTackleSettingsPocInput(@Nonnull String tackleId, @Nullable Input<String> language) {
    this.tackleId = tackleId;
    this.language = language;
  }

  public @Nonnull String tackleId() {
    return this.tackleId;
  }

  /**
   * Reads the wrapped value, which is null whether language was never set or was set to null.
   */
  public @Nullable String language() {
    return this.language.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("tackleId", tackleId);
        if (language.defined) {
          writer.writeString("language", language.value);
        }
      }
    };
  }

  public static final class Builder {
    private @Nonnull String tackleId;

    private @Nullable Input<String> language = Input.absent();

    Builder() {
    }

    public Builder tackleId(@Nonnull String tackleId) {
      this.tackleId = tackleId;
      return this;
    }

    public Builder language(@Nullable String language) {
      this.language = Input.fromNullable(language);
      return this;
    }

    public MyTackleSettingsPocInput build() {
      Utils.checkNotNull(tackleId, "tackleId == null");
      return new MyTackleSettingsPocInput(tackleId, language);
    }
  }
}
