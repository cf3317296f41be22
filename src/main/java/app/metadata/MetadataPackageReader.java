/*
 * Turns a Kotlin Metadata annotation into a ContractMetadata. The constructor decodes the
 * annotation's data into a resolver and a package proto. It then passes both to
 * AppInstallUtils.buildContract, with a flag set when mv is below 1.4.0.
 */
package app.metadata;

import app.tls.CryptoUtils;

import app.category.CategoryAttrClickListener;

import app.image.ImageItem;

import app.permission.ErrorReporter;

import kotlin.Metadata;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

import app.bridge2.BrandDrawerState;
import app.bridge2.OnFindSimilarListener;

import app.install.AppInstallUtils;

import kotlinmetadata.ContractMetadata;

public final class MetadataPackageReader extends ErrorReporter {

    /**
     * Set once by the constructor and final after that.
     */
    public final ContractMetadata packageData;

    public MetadataPackageReader(Metadata metadata) throws InvalidProtocolBufferException {
        super();

        ImageItem decoded = BrandDrawerState.decode(CryptoUtils.getData1(metadata), metadata.d2());
        // The decoded pair holds the resolver first and the package proto second; either cast
        // throws ClassCastException if its element has another type.
        OnFindSimilarListener resolver = (OnFindSimilarListener) decoded.getFirst();
        CategoryAttrClickListener packageProto = (CategoryAttrClickListener) decoded.getSecond();

        // Versions older than 1.4.0 are read in compatibility mode.
        packageData = AppInstallUtils.buildContract(packageProto, resolver,
                new BinaryVersion(metadata.mv()).compareTo(
                        new BinaryVersion(1, 4, 0)
                ) < 0,
                4);

        new BinaryVersion(metadata.mv());
        metadata.xi();
    }
}
